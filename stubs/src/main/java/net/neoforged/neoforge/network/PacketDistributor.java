// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.PacketDistributor, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
	private PacketDistributor() {
	}

	/** From the local client to the server player it plays as (Minecraft.connect). */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		// Handled at once, with no network involved.
		NetworkRegistry.sendToServer(payload);
		for (CustomPacketPayload p : payloads)
			NetworkRegistry.sendToServer(p);
	}
}
