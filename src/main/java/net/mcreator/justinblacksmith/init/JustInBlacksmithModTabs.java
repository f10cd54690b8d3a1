/*
 * Registers one creative tab whose icon and contents are supplied lazily, so the block and item
 * holders are read only when the tab is built, after registration has run.
 */
package net.mcreator.justinblacksmith.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JustInBlacksmithModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "just_in_blacksmith");
	/**
	 * The icon is an item stack of the weapon smithing table. The title comes from the translation
	 * key given.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> JUST_IN_BLACKSMITH = REGISTRY.register("just_in_blacksmith",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.just_in_blacksmith.just_in_blacksmith")).icon(() -> new ItemStack(JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE.get()))
					.displayItems((parameters, tabData) -> {
						// Entries appear in the order accepted: the table first, then eleven
						// smithing stones. The plain smithing stone, the modular items and the
						// guide are not listed.
						tabData.accept(JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE.get().asItem());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_ATTACK_DAMAGE.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_MAGIC_POWER.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_RANGE_DAMAGE.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_ATTACK_SPEED.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_CRIT_CHANCE.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_CRIT_DAMAGE.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_LIFE_STEAL.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_ATTACK_KNOCKBACK.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_MOVEMENT_SPEED.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_ARMOR.get());
						tabData.accept(JustInBlacksmithModItems.SMITHING_STONE_MAX_HEALTH.get());
					}).build());
}
