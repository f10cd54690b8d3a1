// Stand-in for NeoForge 21.1's net.neoforged.neoforge.server.ServerLifecycleHooks, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	private static MinecraftServer currentServer;

	/** The running server, or null. */
	public static MinecraftServer getCurrentServer() {
		return currentServer;
	}

	/** Stand-in only: MinecraftServer.start() sets it (and stopping sets null). */
	public static void setServer(MinecraftServer server) {
		currentServer = server;
	}
}
