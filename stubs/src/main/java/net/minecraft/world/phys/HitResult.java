// Stand-in for Minecraft 1.21.1's net.minecraft.world.phys.HitResult, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.phys;

public abstract class HitResult {
	protected final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public abstract Type getType();

	public Vec3 getLocation() {
		return location;
	}

	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
