// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.tick.ServerTickEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.event.tick;

import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
	public static class Pre extends ServerTickEvent {
		/**
		 * Server dropped; NeoForge exposes getServer().
		 */
		public Pre(BooleanSupplier haveTime, MinecraftServer server) {
		}
	}

	public static class Post extends ServerTickEvent {
		public Post(BooleanSupplier haveTime, MinecraftServer server) {
		}
	}
}
