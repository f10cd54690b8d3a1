// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.PacketFlow, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND;
}
