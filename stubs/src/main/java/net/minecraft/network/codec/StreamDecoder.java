// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.StreamDecoder, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
	T decode(I buffer);
}
