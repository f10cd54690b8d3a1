// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.player.Player, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory;
	private final Abilities abilities = new Abilities();
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	protected int attackStrengthTicker;
	private ItemStack lastItemInMainHand = ItemStack.EMPTY;

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		this.uuid = gameProfile.getId();
		this.inventory = new Inventory(this);
		this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
		this.containerMenu = inventoryMenu;
		moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
	}

	/**
	 * The game's player also gets luck, block break speed, sneaking speed, mining and sweeping
	 * attributes; only these five are added here.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED)
				.add(Attributes.BLOCK_INTERACTION_RANGE).add(Attributes.ENTITY_INTERACTION_RANGE);
	}

	public abstract boolean isSpectator();

	public abstract boolean isCreative();

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public boolean hasInfiniteMaterials() {
		return abilities.instabuild;
	}

	@Override
	public Component getName() {
		return Component.literal(gameProfile.getName());
	}

	@Override
	public String getScoreboardName() {
		return gameProfile.getName();
	}

	// NeoForge: PlayerTickEvent.Pre before and PlayerTickEvent.Post after the player's tick
	@Override
	public void tick() {
		// The game's player tick also handles food, sleeping and item cooldowns, none of which
		// this one does.
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		if (!level().isClientSide() && containerMenu != null && !containerMenu.stillValid(this)) {
			closeContainer();
			containerMenu = inventoryMenu;
		}
		attackStrengthTicker++;
		ItemStack mainHand = getMainHandItem();
		if (!ItemStack.matches(lastItemInMainHand, mainHand)) {
			if (!ItemStack.isSameItem(lastItemInMainHand, mainHand)) resetAttackStrengthTicker();
			lastItemInMainHand = mainHand.copy();
		}
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	@Override
	public void aiStep() {
		// Unlike the game's player, this does not call super.aiStep() before touching nearby
		// entities.
		inventory.tick();
		if (getHealth() > 0.0F && !isSpectator())
			for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0)))
				if (!entity.isRemoved()) entity.playerTouch(this);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Unlike the game, this refuses even damage that bypasses invulnerability, and it applies
		// no difficulty scaling.
		if (abilities.invulnerable) return false;
		return super.hurt(source, amount);
	}

	// equipment lives in the inventory
	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			default -> inventory.armor.get(slot.getIndex());
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			default -> inventory.armor.set(slot.getIndex(), stack);
		}
	}

	// melee: ATTACK_DAMAGE scaled by the attack strength, CriticalHitEvent, hurt, knockback, the weapon's hurtEnemy
	public void attack(Entity target) {
		// The game also posts an attack event first and adds enchantment damage, sweep attacks,
		// sounds, food exhaustion and statistics; none of these happen here.
		if (!target.isAttackable()) return;
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		ItemStack weapon = getWeaponItem();
		DamageSource source = damageSources().playerAttack(this);
		float strength = getAttackStrengthScale(0.5F);
		damage *= 0.2F + strength * strength * 0.8F;
		resetAttackStrengthTicker();
		damage += weapon.getItem().getAttackDamageBonus(target, damage, source);
		if (damage <= 0.0F) return;
		boolean fullStrength = strength > 0.9F;
		// The game's crit test also rules out a player on a ladder or other climbable block.
		boolean vanillaCrit = fullStrength && fallDistance > 0.0F && !onGround() && !isInWater() && !hasEffect(MobEffects.BLINDNESS) && !isPassenger()
				&& target instanceof LivingEntity && !isSprinting();
		CriticalHitEvent critEvent = NeoForge.EVENT_BUS.post(new CriticalHitEvent(this, target, vanillaCrit ? 1.5F : 1.0F, vanillaCrit));
		if (critEvent.isCriticalHit()) damage *= critEvent.getDamageMultiplier();
		if (!target.hurt(source, damage)) return;
		float knockback = getKnockback(target, source) + (isSprinting() && fullStrength ? 1.0F : 0.0F);
		if (knockback > 0.0F) {
			double yaw = Math.toRadians(getYRot());
			if (target instanceof LivingEntity living)
				living.knockback(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
			else
				target.push(-Math.sin(yaw) * knockback * 0.5F, 0.1, Math.cos(yaw) * knockback * 0.5F);
			setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
			setSprinting(false);
		}
		if (!level().isClientSide() && target instanceof LivingEntity living && !weapon.isEmpty()) {
			if (weapon.hurtEnemy(living, this)) weapon.postHurtEnemy(living, this);
			if (weapon.isEmpty() && weapon == getMainHandItem()) setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		}
	}

	public float getCurrentItemAttackStrengthDelay() {
		return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
	}

	public float getAttackStrengthScale(float adjustTicks) {
		return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + adjustTicks) / getCurrentItemAttackStrengthDelay()));
	}

	public void resetAttackStrengthTicker() {
		attackStrengthTicker = 0;
	}

	public double blockInteractionRange() {
		return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
	}

	public double entityInteractionRange() {
		return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
	}

	// reach: the entity's box (or the block) within the interaction range of the eyes, plus a buffer
	public boolean canInteractWithEntity(Entity entity, double buffer) {
		return !entity.isRemoved() && canInteractWithEntity(entity.getBoundingBox(), buffer);
	}

	public boolean canInteractWithEntity(AABB box, double buffer) {
		double range = entityInteractionRange() + buffer;
		return distanceToSqr(box, getEyePosition()) < range * range;
	}

	private static double distanceToSqr(AABB box, Vec3 point) {
		double dx = Math.max(Math.max(box.minX - point.x, point.x - box.maxX), 0.0);
		double dy = Math.max(Math.max(box.minY - point.y, point.y - box.maxY), 0.0);
		double dz = Math.max(Math.max(box.minZ - point.z, point.z - box.maxZ), 0.0);
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean hasCorrectToolForDrops(BlockState state) {
		return !state.requiresCorrectToolForDrops() || inventory.getSelected().isCorrectToolForDrops(state);
	}

	// ammunition: a held one first, then the inventory's; creative players shoot plain arrows
	@Override
	public ItemStack getProjectile(ItemStack weapon) {
		if (!(weapon.getItem() instanceof ProjectileWeaponItem projectileWeapon)) return ItemStack.EMPTY;
		Predicate<ItemStack> held = projectileWeapon.getSupportedHeldProjectiles();
		if (held.test(getOffhandItem())) return getOffhandItem();
		if (held.test(getMainHandItem())) return getMainHandItem();
		Predicate<ItemStack> supported = projectileWeapon.getAllSupportedProjectiles();
		for (int i = 0; i < inventory.getContainerSize(); i++) {
			ItemStack stack = inventory.getItem(i);
			if (supported.test(stack)) return stack;
		}
		return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
	}

	public void displayClientMessage(Component message, boolean actionBar) {
	}

	public OptionalInt openMenu(MenuProvider provider) {
		return OptionalInt.empty();
	}

	// NeoForge: the menu's extra data for the client (the server player sends it)
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		return OptionalInt.empty();
	}

	public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
		return openMenu(provider, buf -> buf.writeBlockPos(pos));
	}

	public void closeContainer() {
		containerMenu = inventoryMenu;
	}

	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		return drop(stack, false, includeThrowerName);
	}

	// the item thrown where the player looks (or around it); the server player adds it to the level
	public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
		// retainOwnership is ignored here; when it is true, the game records the player as the
		// item's thrower.
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		if (throwRandomly) {
			float speed = random.nextFloat() * 0.5F;
			float angle = random.nextFloat() * ((float) Math.PI * 2.0F);
			item.setDeltaMovement(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
		} else {
			double pitch = Math.toRadians(getXRot()), yaw = Math.toRadians(getYRot());
			float angle = random.nextFloat() * ((float) Math.PI * 2.0F);
			float spread = 0.02F * random.nextFloat();
			item.setDeltaMovement(-Math.sin(yaw) * Math.cos(pitch) * 0.3 + Math.cos(angle) * spread,
					-Math.sin(pitch) * 0.3 + 0.1 + (random.nextFloat() - random.nextFloat()) * 0.1,
					Math.cos(yaw) * Math.cos(pitch) * 0.3 + Math.sin(angle) * spread);
		}
		return item;
	}
}
