// Stand-in for Minecraft 1.21.1's net.minecraft.network.Connection, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
	private final PacketFlow receiving;
	private boolean connected = true;

	public Connection(PacketFlow receiving) {
		this.receiving = receiving;
	}

	public PacketFlow getReceiving() {
		return receiving;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The reason is ignored and no channel is closed.
	 */
	public void disconnect(Component reason) {
		if (!connected) return;
		connected = false;
	}
}
