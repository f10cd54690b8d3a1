// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.projectile.Projectile, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
	private Entity owner;
	protected boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.owner = owner;
	}

	public Entity getOwner() {
		return owner;
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		double spread = 0.0172275 * inaccuracy;
		Vec3 motion = new Vec3(x, y, z).normalize().add((random.nextDouble() - random.nextDouble()) * spread,
				(random.nextDouble() - random.nextDouble()) * spread, (random.nextDouble() - random.nextDouble()) * spread).scale(velocity);
		setDeltaMovement(motion);
		updateRotation(motion);
	}

	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
		shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
		Vec3 shooterMotion = shooter.getDeltaMovement();
		setDeltaMovement(getDeltaMovement().add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
	}

	protected void updateRotation(Vec3 motion) {
		double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
		setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
		setXRot((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
	}

	/**
	 * The game tests canBeHitByProjectile instead of isAlive, and before the projectile leaves its
	 * owner it also skips entities riding with that owner; this stub only skips the owner itself.
	 */
	protected boolean canHitEntity(Entity target) {
		return target.isAlive() && target != this && (target != owner || leftOwner);
	}

	// NeoForge: ProjectileImpactEvent first; a canceled event lets the projectile go on
	protected void hitTargetOrDeflectSelf(HitResult result) {
		if (!NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result)).isCanceled()) onHit(result);
	}

	protected void onHit(HitResult result) {
		if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
		else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	/**
	 * Empty here, while the game lets the struck block react to the hit.
	 */
	protected void onHitBlock(BlockHitResult result) {
	}
}
