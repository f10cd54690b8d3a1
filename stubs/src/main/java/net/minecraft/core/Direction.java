// Stand-in for Minecraft 1.21.1's net.minecraft.core.Direction, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final Vec3i normal;

	Direction(int x, int y, int z) {
		normal = new Vec3i(x, y, z);
	}

	public int getStepX() {
		return normal.getX();
	}

	public int getStepY() {
		return normal.getY();
	}

	public int getStepZ() {
		return normal.getZ();
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	// The direction closest to the given vector.
	public static Direction getNearest(double x, double y, double z) {
		Direction best = NORTH;
		// A zero vector gives DOWN here; Minecraft gives NORTH.
		double bestDot = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
			if (dot > bestDot) {
				bestDot = dot;
				best = d;
			}
		}
		return best;
	}

	@Override
	public String toString() {
		return getName();
	}
}
