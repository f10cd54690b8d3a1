// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ClientGamePacketListener, written from Just In Blacksmith's calls; not Mojang's code.
// The game sends packets; the stand-in calls the client's handler with what the packet carries.
package net.minecraft.network.protocol.game;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public interface ClientGamePacketListener {
	void handleOpenScreen(int containerId, MenuType<?> type, Component title, RegistryFriendlyByteBuf extra);

	void handleContainerSetSlot(int containerId, int slot, ItemStack stack);

	void handleContainerClose(int containerId);

	default void handleSystemChat(Component content, boolean overlay) {
	}
}
