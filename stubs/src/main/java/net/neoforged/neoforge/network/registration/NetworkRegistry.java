// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.registration.NetworkRegistry, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Registered play payloads; a sent payload goes through its codec into a buffer and out to its handler. */
public class NetworkRegistry {
	private record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler) {
	}

	private static final Map<ResourceLocation, Entry> PAYLOADS = new HashMap<>();
	private static ServerPlayer clientPlayer;

	static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler) {
		if (PAYLOADS.containsKey(type.id()))
			throw new IllegalArgumentException("Payload " + type.id() + " is already registered");
		PAYLOADS.put(type.id(), new Entry(codec, handler));
	}

	public static boolean isRegistered(ResourceLocation id) {
		return PAYLOADS.containsKey(id);
	}

	/** Stand-in only: the server player the local client (Minecraft.getInstance()) plays as; set by Minecraft.connect. */
	public static void setClientPlayer(ServerPlayer player) {
		clientPlayer = player;
	}

	/** Stand-in: PacketDistributor.sendToServer's way in. */
	public static void sendToServer(CustomPacketPayload payload) {
		if (clientPlayer == null)
			throw new IllegalStateException("Cannot send a payload to the server: the client is not connected");
		// The handler runs before this call returns, on the sending thread; NeoForge instead sends
		// the payload over the connection and handles it later on the receiving side.
		send(payload, PacketFlow.SERVERBOUND, clientPlayer, clientPlayer.connection.getConnection());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void send(CustomPacketPayload payload, PacketFlow flow, Player receiver, Connection connection) {
		ResourceLocation id = payload.type().id();
		Entry entry = PAYLOADS.get(id);
		if (entry == null)
			throw new UnsupportedOperationException("Attempted to send a payload that was not registered: " + id);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
		((StreamCodec) entry.codec()).encode(buf, payload);
		CustomPacketPayload received = (CustomPacketPayload) entry.codec().decode(buf);
		if (buf.readableBytes() > 0)
			throw new IllegalStateException("Payload " + id + " was larger than its codec read (" + buf.readableBytes() + " bytes left)");
		((IPayloadHandler) entry.handler()).handle(received, new IPayloadContext() {
			@Override
			public Connection connection() {
				return connection;
			}

			@Override
			public Player player() {
				return receiver;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				// Runs the task at once on the calling thread and returns an already-finished
				// future, where NeoForge queues it on the receiving side's main thread.
				try {
					task.run();
					return CompletableFuture.completedFuture(null);
				} catch (Throwable t) {
					return CompletableFuture.failedFuture(t);
				}
			}

			@Override
			public PacketFlow flow() {
				return flow;
			}
		});
	}
}
