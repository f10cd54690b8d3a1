// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.Particle, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
	protected final ClientLevel level;
	protected final RandomSource random = RandomSource.create();
	protected double xo, yo, zo;
	protected double x, y, z;
	protected double xd, yd, zd;
	protected boolean onGround;
	protected boolean hasPhysics = true;
	protected float bbWidth, bbHeight;
	protected int age;
	protected int lifetime;
	protected float gravity;
	protected float friction = 0.98F;
	private boolean removed;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		setSize(0.2F, 0.2F);
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

	protected void setSize(float width, float height) {
		bbWidth = width;
		bbHeight = height;
	}

	public void tick() {
		xo = x;
		yo = y;
		zo = z;
		if (age++ >= lifetime) {
			remove();
			return;
		}
		yd -= 0.04 * gravity;
		move(xd, yd, zd);
		xd *= friction;
		yd *= friction;
		zd *= friction;
		if (onGround) {
			xd *= 0.7;
			zd *= 0.7;
		}
	}

	// With physics a particle stops along an axis where it would enter a non-air block.
	public void move(double dx, double dy, double dz) {
		if (hasPhysics && level != null) {
			if (dx != 0 && blocked(x + dx, y, z)) {
				dx = 0;
				xd = 0;
			}
			if (dy != 0 && blocked(x + dx, y + dy, z)) {
				onGround = dy < 0;
				dy = 0;
				yd = 0;
			} else
				onGround = false;
			if (dz != 0 && blocked(x + dx, y + dy, z + dz)) {
				dz = 0;
				zd = 0;
			}
		}
		x += dx;
		y += dy;
		z += dz;
	}

	/**
	 * The game collides the particle's bounding box with block collision shapes; this stub tests
	 * one point, so any non-air block, even one with no collision such as a flower, stops it.
	 */
	private boolean blocked(double px, double py, double pz) {
		return !level.getBlockState(BlockPos.containing(px, py, pz)).isAir();
	}

	public abstract ParticleRenderType getRenderType();

	public void remove() {
		removed = true;
	}

	public boolean isAlive() {
		return !removed;
	}

	public int getLifetime() {
		return lifetime;
	}

	public Vec3 getPos() {
		return new Vec3(x, y, z);
	}

	public AABB getBoundingBox() {
		return new AABB(x - bbWidth / 2, y, z - bbWidth / 2, x + bbWidth / 2, y + bbHeight, z + bbWidth / 2);
	}
}
