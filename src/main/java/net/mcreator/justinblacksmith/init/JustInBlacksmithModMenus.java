/*
 * Registers the sword_smith menu type in the just_in_blacksmith namespace, built from
 * SwordSmithMenu's constructor through NeoForge's IMenuTypeExtension.create, which carries extra
 * data to the client when the menu opens.
 */
package net.mcreator.justinblacksmith.init;

import java.util.Map;

import net.mcreator.justinblacksmith.world.inventory.SwordSmithMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JustInBlacksmithModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "just_in_blacksmith");
	public static final DeferredHolder<MenuType<?>, MenuType<SwordSmithMenu>> SWORD_SMITH = REGISTRY.register("sword_smith", () -> IMenuTypeExtension.create(SwordSmithMenu::new));

	/**
	 * Lets a menu hand out its slots keyed by an integer index.
	 */
	public interface MenuAccessor {
		Map<Integer, Slot> getSlots();
	}
}
