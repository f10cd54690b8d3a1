// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.ClientPacketListener, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.multiplayer;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

// The client end of a connection to a server player in the same process: packets become direct calls both ways.
public class ClientPacketListener implements ClientGamePacketListener {
	private final Minecraft minecraft;
	private final ServerPlayer serverPlayer;

	public ClientPacketListener(Minecraft minecraft, ServerPlayer serverPlayer) {
		this.minecraft = minecraft;
		this.serverPlayer = serverPlayer;
	}

	// Stub-only: the player at the server end.
	public ServerPlayer getServerPlayer() {
		return serverPlayer;
	}

	@Override
	public void handleOpenScreen(int containerId, MenuType<?> type, Component title, RegistryFriendlyByteBuf extra) {
		openScreen(containerId, type, title, extra);
	}

	private <T extends AbstractContainerMenu> void openScreen(int containerId, MenuType<T> type, Component title, RegistryFriendlyByteBuf extra) {
		Optional<MenuScreens.ScreenConstructor<T, ?>> factory = MenuScreens.getScreenFactory(type);
		if (factory.isEmpty()) {
			System.err.println("Failed to create screen for menu type: " + type);
			return;
		}
		LocalPlayer player = minecraft.player;
		T menu = type.create(containerId, player.getInventory(), extra);
		Screen screen = factory.get().create(menu, player.getInventory(), title);
		player.containerMenu = menu;
		minecraft.setScreen(screen);
	}

	@Override
	public void handleContainerSetSlot(int containerId, int slot, ItemStack stack) {
		LocalPlayer player = minecraft.player;
		// The state id passed below is always 0 here, where the game passes the packet's.
		if (containerId == -1)
			player.containerMenu.setCarried(stack);
		else if (containerId == -2)
			player.getInventory().setItem(slot, stack);
		else if (containerId == 0 && slot < player.inventoryMenu.slots.size())
			player.inventoryMenu.setItem(slot, 0, stack);
		else if (containerId == player.containerMenu.containerId && slot < player.containerMenu.slots.size())
			player.containerMenu.setItem(slot, 0, stack);
	}

	@Override
	public void handleContainerClose(int containerId) {
		minecraft.player.clientSideCloseContainer();
	}

	@Override
	public void handleSystemChat(Component content, boolean overlay) {
		// Chat that is not an overlay is dropped here, where the game adds it to the chat window.
		if (overlay)
			minecraft.gui.setOverlayMessage(content, false);
	}

	// Stub-only, what a serverbound container click does on the server: the click, then the server's slots and carried
	// stack win over what the client predicted.
	public void sendContainerClick(int containerId, int slotId, int mouseButton, ClickType clickType) {
		AbstractContainerMenu server = serverPlayer.containerMenu;
		if (server.containerId != containerId)
			return;
		server.clicked(slotId, mouseButton, clickType, serverPlayer);
		server.broadcastChanges();
		AbstractContainerMenu client = minecraft.player.containerMenu;
		if (client.containerId != containerId)
			return;
		for (int i = 0; i < Math.min(server.slots.size(), client.slots.size()); i++)
			if (!ItemStack.matches(server.getSlot(i).getItem(), client.getSlot(i).getItem()))
				client.setItem(i, 0, server.getSlot(i).getItem().copy());
		if (!ItemStack.matches(server.getCarried(), client.getCarried()))
			client.setCarried(server.getCarried().copy());
	}

	// Stub-only, what a serverbound container close does on the server.
	public void sendContainerClose(int containerId) {
		if (containerId != 0 && serverPlayer.containerMenu.containerId == containerId)
			serverPlayer.closeContainer();
	}
}
