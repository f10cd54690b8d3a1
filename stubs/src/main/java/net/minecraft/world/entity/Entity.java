// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.Entity, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

/**
 * No fire immunity, water or lava is checked before the fire damage in this stub. The game checks
 * these, and its baseTick also does far more each tick.
 */
public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private final int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private Level level;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private CompoundTag persistentData;
	private final Set<String> tags = new HashSet<>();
	private RemovalReason removalReason;
	private int remainingFireTicks;
	private boolean shiftKeyDown, sprinting, invisible, onGround;
	protected final RandomSource random = RandomSource.create();
	public int tickCount;
	public int invulnerableTime;
	public float fallDistance;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public Level level() {
		return level;
	}

	protected void setLevel(Level level) {
		this.level = level;
	}

	public RandomSource getRandom() {
		return random;
	}

	public void tick() {
		baseTick();
	}

	public void baseTick() {
		tickCount++;
		if (invulnerableTime > 0) invulnerableTime--;
		if (remainingFireTicks > 0 && !level.isClientSide()) {
			if (remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F);
			remainingFireTicks--;
		}
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	public boolean isAttackable() {
		return true;
	}

	public boolean isAlive() {
		return !isRemoved();
	}

	public void playerTouch(Player player) {
	}

	// position and movement
	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double getY(double scale) {
		return y + getBbHeight() * scale;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setPos(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
	}

	/**
	 * Moves the entity on either side in this stub, while the game changes the position only on a
	 * server level.
	 */
	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	/**
	 * Another level gives false in this stub, whereas the game moves the entity into that level.
	 */
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
		if (level != this.level) return false;
		moveTo(relative.contains(RelativeMovement.X) ? this.x + x : x, relative.contains(RelativeMovement.Y) ? this.y + y : y,
				relative.contains(RelativeMovement.Z) ? this.z + z : z, relative.contains(RelativeMovement.Y_ROT) ? this.yRot + yRot : yRot,
				relative.contains(RelativeMovement.X_ROT) ? this.xRot + xRot : xRot);
		return true;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	/**
	 * This stub wraps yaw by % 360 on every set, while the game's setter stores the value as
	 * given.
	 */
	public void setYRot(float yRot) {
		this.yRot = yRot % 360.0F;
	}

	/**
	 * This stub clamps pitch to -90..90 on every set, while the game's setter stores the value as
	 * given.
	 */
	public void setXRot(float xRot) {
		this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot % 360.0F));
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void push(double x, double y, double z) {
		setDeltaMovement(deltaMovement.add(x, y, z));
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public float getBbWidth() {
		return type.getWidth();
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public AABB getBoundingBox() {
		double w = getBbWidth() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
	}

	public float getEyeHeight() {
		return type.getEyeHeight();
	}

	public double getEyeY() {
		return y + getEyeHeight();
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, getEyeY(), z);
	}

	public Vec3 getLookAngle() {
		return calculateViewVector(xRot, yRot);
	}

	/**
	 * partialTicks is ignored in this stub, while the game blends the previous and current
	 * rotation by it.
	 */
	public Vec3 getViewVector(float partialTicks) {
		return calculateViewVector(xRot, yRot);
	}

	protected final Vec3 calculateViewVector(float xRot, float yRot) {
		return Vec3.directionFromRotation(xRot, yRot);
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public double distanceToSqr(Entity other) {
		return distanceToSqr(other.x, other.y, other.z);
	}

	public double distanceToSqr(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	// flags
	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isCrouching() {
		return shiftKeyDown;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	/**
	 * Always false in this stub, while the game reports the entity's glowing flag.
	 */
	public boolean isCurrentlyGlowing() {
		return false;
	}

	public boolean isPassenger() {
		return false;
	}

	public boolean isInWater() {
		return false;
	}

	// fire
	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void setRemainingFireTicks(int ticks) {
		this.remainingFireTicks = ticks;
	}

	public void igniteForTicks(int ticks) {
		if (remainingFireTicks < ticks) setRemainingFireTicks(ticks);
	}

	public void igniteForSeconds(float seconds) {
		igniteForTicks((int) Math.floor(seconds * 20.0F));
	}

	public boolean isOnFire() {
		return remainingFireTicks > 0;
	}

	// NeoForge: data kept with the entity
	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	public Set<String> getTags() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.size() < 1024 && tags.add(tag);
	}

	// names and teams
	public String getScoreboardName() {
		return getStringUUID();
	}

	public Component getName() {
		return Component.translatable(type.getDescriptionId());
	}

	public Component getDisplayName() {
		return getName();
	}

	public PlayerTeam getTeam() {
		return level.getScoreboard().getPlayersTeam(getScoreboardName());
	}

	// removal
	public boolean isRemoved() {
		return removalReason != null;
	}

	public void remove(RemovalReason reason) {
		setRemoved(reason);
	}

	public void discard() {
		remove(RemovalReason.DISCARDED);
	}

	/**
	 * Only records the reason in this stub, while the game also dismounts riders and tells the
	 * level that the entity is gone.
	 */
	public void setRemoved(RemovalReason reason) {
		if (removalReason == null) removalReason = reason;
	}

	protected void unsetRemoved() {
		removalReason = null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getScoreboardName() + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
