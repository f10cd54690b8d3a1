// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.projectile.AbstractArrow, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	private double baseDamage = 2.0;
	private boolean critArrow;
	protected boolean inGround;
	protected int inGroundTime;
	private int life;
	public Pickup pickup = Pickup.DISALLOWED;
	private ItemStack pickupItemStack;
	private ItemStack firedFromWeapon;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
		this.pickupItemStack = getDefaultPickupItem();
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level, ItemStack pickupItem, ItemStack firedFromWeapon) {
		this(type, level);
		this.pickupItemStack = pickupItem.copy();
		this.firedFromWeapon = firedFromWeapon == null ? null : firedFromWeapon.copy();
		setPos(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItem, ItemStack firedFromWeapon) {
		this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItem, firedFromWeapon);
		setOwner(owner);
		if (owner instanceof Player) pickup = Pickup.ALLOWED;
	}

	protected abstract ItemStack getDefaultPickupItem();

	public double getBaseDamage() {
		return baseDamage;
	}

	public void setBaseDamage(double baseDamage) {
		this.baseDamage = baseDamage;
	}

	public boolean isCritArrow() {
		return critArrow;
	}

	public void setCritArrow(boolean critArrow) {
		this.critArrow = critArrow;
	}

	public ItemStack getWeaponItem() {
		return firedFromWeapon;
	}

	public boolean isInGround() {
		return inGround;
	}

	// flies with gravity and drag; the first block or entity on its path this tick is hit
	@Override
	public void tick() {
		super.tick();
		// Unlike the game, an arrow stuck in the ground stays stuck even when its block is gone.
		if (inGround) {
			inGroundTime++;
			if (!level().isClientSide() && ++life >= 1200) discard();
			return;
		}
		Vec3 from = position();
		Vec3 motion = getDeltaMovement();
		Vec3 to = from.add(motion);
		Entity owner = getOwner();
		if (!leftOwner) leftOwner = owner == null || !getBoundingBox().expandTowards(motion).inflate(1.0).intersects(owner.getBoundingBox());
		HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
		EntityHitResult entityHit = findHitEntity(from, to);
		if (entityHit != null) hit = entityHit;
		if (hit.getType() != HitResult.Type.MISS && !level().isClientSide()) {
			hitTargetOrDeflectSelf(hit);
			if (isRemoved() || inGround) return;
		}
		setPos(from.add(getDeltaMovement()));
		// The game slows an arrow more in water (0.6 instead of 0.99); here the drag is the same
		// everywhere.
		Vec3 next = getDeltaMovement().scale(0.99).add(0.0, -0.05, 0.0);
		setDeltaMovement(next);
		updateRotation(next);
		if (getY() < level().getMinBuildHeight() - 64) discard();
	}

	protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
		Entity nearest = null;
		Vec3 nearestAt = null;
		AABB area = getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0);
		for (Entity entity : level().getEntities(this, area)) {
			Vec3 at = !canHitEntity(entity) ? null : clip(entity.getBoundingBox().inflate(0.3), from, to);
			if (at != null && (nearestAt == null || from.distanceToSqr(at) < from.distanceToSqr(nearestAt))) {
				nearest = entity;
				nearestAt = at;
			}
		}
		return nearest == null ? null : new EntityHitResult(nearest, nearestAt);
	}

	// where the segment from..to first enters the box, or null
	private static Vec3 clip(AABB box, Vec3 from, Vec3 to) {
		double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
		double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z};
		double enter = 0.0, exit = 1.0;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(delta[i]) < 1.0E-9) {
				if (start[i] < min[i] || start[i] > max[i]) return null;
				continue;
			}
			double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
			if (enter > exit) return null;
		}
		return from.add(to.subtract(from).scale(enter));
	}

	// damage = speed x base damage, rounded up; a crit arrow adds a random part; the source is arrow(this, owner)
	@Override
	protected void onHitEntity(EntityHitResult result) {
		Entity target = result.getEntity();
		double speed = getDeltaMovement().length();
		int damage = (int) Math.ceil(Math.max(0.0, Math.min(Integer.MAX_VALUE, speed * baseDamage)));
		if (critArrow) damage = (int) Math.min((long) random.nextInt(damage / 2 + 2) + damage, Integer.MAX_VALUE);
		Entity owner = getOwner();
		DamageSource source = damageSources().arrow(this, owner == null ? this : owner);
		// The game does not set an enderman on fire here; this stub lights every target.
		if (isOnFire()) target.igniteForSeconds(5.0F);
		if (target.hurt(source, damage)) {
			// On a hit, the game also lodges an arrow in a living target, applies piercing and
			// knockback enchantments and plays a sound before discarding.
			discard();
		} else {
			setDeltaMovement(getDeltaMovement().scale(-0.1));
			setYRot(getYRot() + 180.0F);
			if (getDeltaMovement().lengthSqr() < 1.0E-7) discard();
		}
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		// The game also tells the block that it was hit, so targets and bells react, and it plays
		// a sound; neither happens here.
		Vec3 delta = result.getLocation().subtract(position());
		setDeltaMovement(delta);
		setPos(result.getLocation().subtract(delta.normalize().scale(0.05)));
		inGround = true;
		critArrow = false;
	}

	// an arrow in the ground goes back into its shooter's inventory
	@Override
	public void playerTouch(Player player) {
		if (level().isClientSide() || !inGround) return;
		boolean taken = switch (pickup) {
			case ALLOWED -> player.getInventory().add(pickupItemStack.copy());
			case CREATIVE_ONLY -> player.hasInfiniteMaterials();
			case DISALLOWED -> false;
		};
		if (taken) discard();
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
