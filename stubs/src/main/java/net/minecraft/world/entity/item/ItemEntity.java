// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.item.ItemEntity, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int age;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		setDeltaMovement(dx, dy, dz);
		setItem(stack);
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack stack) {
		this.item = stack;
	}

	public void setPickUpDelay(int ticks) {
		this.pickupDelay = ticks;
	}

	public void setDefaultPickUpDelay() {
		setPickUpDelay(10);
	}

	// falls with gravity and drag until it rests on a block; gone after five minutes
	@Override
	public void tick() {
		// Unlike the game's item entity, this one never merges with nearby stacks, floats in water
		// or collides sideways.
		super.tick();
		if (item.isEmpty()) {
			discard();
			return;
		}
		if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
		Vec3 motion = getDeltaMovement().add(0.0, -0.04, 0.0);
		double x = getX() + motion.x, y = getY() + motion.y, z = getZ() + motion.z;
		BlockPos below = BlockPos.containing(x, y, z);
		boolean landed = motion.y <= 0.0 && !level().getBlockState(below).isAir();
		if (landed) {
			y = below.getY() + 1.0;
			motion = new Vec3(motion.x * 0.6, 0.0, motion.z * 0.6);
		}
		setOnGround(landed);
		setPos(x, y, z);
		setDeltaMovement(motion.scale(0.98));
		if (++age >= 6000 || getY() < level().getMinBuildHeight() - 64) discard();
	}

	@Override
	public void playerTouch(Player player) {
		// There is no pickup event, no check of which player the item is meant for and no pickup
		// animation here, unlike the game.
		if (level().isClientSide() || pickupDelay != 0) return;
		player.getInventory().add(item);
		if (item.isEmpty()) discard();
	}
}
