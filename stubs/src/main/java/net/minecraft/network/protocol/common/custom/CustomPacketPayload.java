// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.common.custom.CustomPacketPayload, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
	Type<? extends CustomPacketPayload> type();

	record Type<T extends CustomPacketPayload>(ResourceLocation id) {
	}
}
