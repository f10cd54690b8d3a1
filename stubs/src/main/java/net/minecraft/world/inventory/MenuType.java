// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.MenuType (with NeoForge 21.1's IMenuTypeExtension), written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
	public static final MenuType<AnvilMenu> ANVIL = Registry.register(BuiltInRegistries.MENU, ResourceLocation.withDefaultNamespace("anvil"), new MenuType<>(AnvilMenu::new, FeatureFlags.DEFAULT_FLAGS));

	private final MenuSupplier<T> constructor;

	/**
	 * The feature flags are dropped here, while the game keeps them so that experiments can
	 * disable the type.
	 */
	public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
		this.constructor = constructor;
	}

	public T create(int containerId, Inventory inventory) {
		return constructor.create(containerId, inventory);
	}

	@Override
	public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
		return constructor instanceof IContainerFactory<T> factory ? factory.create(containerId, inventory, extraData) : constructor.create(containerId, inventory);
	}

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory);
	}
}
