// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.Explosion, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** An explosion as the level records it: where, how strong, who caused it, whether it may break blocks. */
public class Explosion {
	private final Entity source;
	private final Vec3 center;
	private final float radius;
	private final Level.ExplosionInteraction interaction;

	public Explosion(Entity source, Vec3 center, float radius, Level.ExplosionInteraction interaction) {
		this.source = source;
		this.center = center;
		this.radius = radius;
		this.interaction = interaction;
	}

	public Vec3 center() {
		return center;
	}

	public float radius() {
		return radius;
	}

	public Entity getDirectSourceEntity() {
		return source;
	}

	public Level.ExplosionInteraction getInteraction() {
		return interaction;
	}
}
