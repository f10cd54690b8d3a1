// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.handling.IPayloadContext, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	/** The connection the payload came through. */
	Connection connection();

	/** The player on the receiving side: the ServerPlayer for SERVERBOUND, the client's player for CLIENTBOUND. */
	Player player();

	/** Runs the task on the receiving side's main thread; its failure completes the future exceptionally. */
	CompletableFuture<Void> enqueueWork(Runnable task);

	PacketFlow flow();
}
