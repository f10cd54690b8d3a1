// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerGamePacketListenerImpl, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	private final MinecraftServer server;
	private final Connection connection;
	public ServerPlayer player;
	private ClientGamePacketListener client;

	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
		this.server = server;
		this.connection = connection;
		this.player = player;
	}

	public Connection getConnection() {
		return connection;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	// stand-in: the client side that receives what the server sends (null while none is connected); it gets the inventory at once, as on joining
	public void setClient(ClientGamePacketListener client) {
		this.client = client;
		if (client != null) player.inventoryMenu.sendAllDataToRemote();
	}

	public ClientGamePacketListener getClient() {
		return connection.isConnected() ? client : null;
	}

	// the player leaves: the player list takes it out of the level and fires PlayerLoggedOutEvent
	public void disconnect(Component reason) {
		if (!connection.isConnected()) return;
		connection.disconnect(reason);
		server.getPlayerList().remove(player);
	}
}
