// Stand-in for Minecraft 1.21.1's net.minecraft.client.player.LocalPlayer, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final ClientPacketListener connection;
	private final Minecraft minecraft;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile) {
		super(level, BlockPos.ZERO, 0, profile);
		this.minecraft = minecraft;
		this.connection = connection;
	}

	// The game mode is the server player's.
	@Override
	public boolean isSpectator() {
		return connection.getServerPlayer().isSpectator();
	}

	@Override
	public boolean isCreative() {
		return connection.getServerPlayer().isCreative();
	}

	@Override
	public void closeContainer() {
		connection.sendContainerClose(containerMenu.containerId);
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		super.closeContainer();
		minecraft.setScreen(null);
	}

	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		// Messages for chat (actionBar false) are dropped, whereas the game adds them to the chat
		// window.
		if (actionBar)
			minecraft.gui.setOverlayMessage(message, false);
	}
}
