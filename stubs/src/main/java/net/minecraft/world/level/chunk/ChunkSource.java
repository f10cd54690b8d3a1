// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.chunk.ChunkSource, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.chunk;

/** The stand-in's levels keep every block in one map, so every chunk counts as loaded. */
public class ChunkSource {
	public boolean hasChunk(int chunkX, int chunkZ) {
		return true;
	}
}
