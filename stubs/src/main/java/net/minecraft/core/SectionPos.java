// Stand-in for Minecraft 1.21.1's net.minecraft.core.SectionPos, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

public final class SectionPos {
	private SectionPos() {
	}

	public static int blockToSectionCoord(int blockCoord) {
		return blockCoord >> 4;
	}

	public static int blockToSectionCoord(double blockCoord) {
		return (int) Math.floor(blockCoord) >> 4;
	}
}
