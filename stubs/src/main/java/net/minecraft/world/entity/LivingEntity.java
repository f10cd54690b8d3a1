// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.LivingEntity, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
	// the damage types whose tag bypasses_armor the stand-in knows
	private static final Set<ResourceKey<DamageType>> BYPASSES_ARMOR = Set.of(DamageTypes.GENERIC, DamageTypes.ON_FIRE, DamageTypes.MAGIC, DamageTypes.INDIRECT_MAGIC);
	private final AttributeMap attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	protected float lastHurt;
	public int hurtTime;
	public int deathTime;
	protected boolean dead;
	private DamageSource lastDamageSource;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
		this.health = (float) attributes.getValue(Attributes.MAX_HEALTH);
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.ATTACK_KNOCKBACK);
	}

	@Override
	public void tick() {
		super.tick();
		if (!level().isClientSide()) {
			detectEquipmentUpdates();
			tickEffects();
		}
		updatingUsingItem();
		if (hurtTime > 0) hurtTime--;
		if (isDeadOrDying()) tickDeath();
		aiStep();
		// the stand-in does not move living entities (the host places them): their motion fades as on the ground
		Vec3 motion = getDeltaMovement();
		setDeltaMovement(motion.x * 0.546, 0.0, motion.z * 0.546);
	}

	public void aiStep() {
	}

	protected void tickDeath() {
		if (++deathTime >= 20 && !level().isClientSide()) remove(RemovalReason.KILLED);
	}

	// attributes: base values from the type's supplier plus the modifiers of what is equipped
	public AttributeMap getAttributes() {
		return attributes;
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.getInstance(attribute);
	}

	/**
	 * Reapplies equipment changes on each read in this stub, so a swapped item counts at once,
	 * while the game only reads the map and applies changes during its tick.
	 */
	public double getAttributeValue(Holder<Attribute> attribute) {
		detectEquipmentUpdates();
		return attributes.getValue(attribute);
	}

	public double getAttributeBaseValue(Holder<Attribute> attribute) {
		return attributes.getBaseValue(attribute);
	}

	public int getArmorValue() {
		return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
	}

	// applies the equipped stacks' ATTRIBUTE_MODIFIERS for their slot and takes off those of stacks that left it
	protected void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			ItemStack current = getItemBySlot(slot);
			if (ItemStack.matches(last, current)) continue;
			if (!last.isEmpty()) last.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = attributes.getInstance(attribute);
				if (instance != null) instance.removeModifier(modifier.id());
			});
			if (!current.isEmpty()) current.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = attributes.getInstance(attribute);
				if (instance != null) instance.addOrUpdateTransientModifier(modifier);
			});
			lastEquipment.put(slot, current.copy());
		}
	}

	// health
	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
	}

	public final float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	/**
	 * No LivingHealEvent is posted in this stub, while NeoForge lets listeners change or cancel
	 * the heal.
	 */
	public void heal(float amount) {
		float current = getHealth();
		if (current > 0.0F && amount > 0.0F) setHealth(current + amount);
	}

	public boolean isDeadOrDying() {
		return getHealth() <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && getHealth() > 0.0F;
	}

	public DamageSource getLastDamageSource() {
		return lastDamageSource;
	}

	// a hit within the invulnerable time only deals what exceeds the last hit, as in the game
	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Unlike the game, this stub runs no shield block, invulnerability check or
		// LivingIncomingDamageEvent first, and its knockback ignores the NO_KNOCKBACK tag.
		if (level().isClientSide() || isDeadOrDying()) return false;
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) return false;
			actuallyHurt(source, amount - lastHurt);
			lastHurt = amount;
		} else {
			lastHurt = amount;
			invulnerableTime = 20;
			actuallyHurt(source, amount);
			hurtTime = 10;
			Entity direct = source.getDirectEntity();
			if (direct != null) {
				double dx, dz;
				if (direct instanceof Projectile) {
					Vec3 motion = direct.getDeltaMovement();
					dx = -motion.x;
					dz = -motion.z;
				} else {
					dx = direct.getX() - getX();
					dz = direct.getZ() - getZ();
				}
				knockback(0.4F, dx, dz);
			}
		}
		lastDamageSource = source;
		if (isDeadOrDying()) die(source);
		return true;
	}

	// NeoForge: the damage after armour goes through LivingDamageEvent.Pre, lowers health, then LivingDamageEvent.Post
	protected void actuallyHurt(DamageSource source, float amount) {
		// Only armour lowers the damage in this stub, while the game also applies Resistance,
		// protection enchantments and absorption.
		DamageContainer container = new DamageContainer(source, amount);
		if (!isBypassingArmor(source))
			container.setNewDamage(getDamageAfterArmorAbsorb(amount));
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
		float damage = container.getNewDamage();
		if (damage != 0.0F) setHealth(getHealth() - damage);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
	}

	private static boolean isBypassingArmor(DamageSource source) {
		for (ResourceKey<DamageType> key : BYPASSES_ARMOR)
			if (source.is(key)) return true;
		return false;
	}

	protected float getDamageAfterArmorAbsorb(float damage) {
		// Armour items lose no durability in this stub, unlike the game, which damages them as
		// part of this reduction.
		float armor = getArmorValue();
		float toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
		float effective = Math.max(0.0F, Math.min(20.0F, Math.max(armor / 5.0F, armor - 4.0F * damage / (toughness + 8.0F))));
		return damage * (1.0F - effective / 25.0F);
	}

	public void die(DamageSource source) {
		// Only sets the flag in this stub, while the game also posts LivingDeathEvent, drops loot
		// and credits the killer.
		if (!isRemoved() && !dead) dead = true;
	}

	public void knockback(double strength, double x, double z) {
		// No LivingKnockBackEvent is posted in this stub, unlike NeoForge.
		strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
		if (strength <= 0.0) return;
		while (x * x + z * z < 1.0E-5) {
			x = (random.nextDouble() - random.nextDouble()) * 0.01;
			z = (random.nextDouble() - random.nextDouble()) * 0.01;
		}
		Vec3 motion = getDeltaMovement();
		Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
		setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - push.z);
	}

	public float getKnockback(Entity target, DamageSource source) {
		// Weapon enchantments do not add to the knockback in this stub, as they do in the game.
		return (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK);
	}

	// a teleport to the ground below the given place, when there is ground and room
	public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
		// broadcast is ignored, and any non-air block below counts as ground in this stub, while
		// the game needs a block that blocks motion and checks collisions and liquid.
		Level level = level();
		BlockPos pos = BlockPos.containing(x, y, z);
		while (pos.getY() > level.getMinBuildHeight() && level.getBlockState(pos.below()).isAir())
			pos = pos.below();
		if (pos.getY() <= level.getMinBuildHeight() || !level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()) return false;
		teleportTo(x, pos.getY(), z);
		return true;
	}

	// effects
	public boolean addEffect(MobEffectInstance effect) {
		return addEffect(effect, null);
	}

	public boolean addEffect(MobEffectInstance effect, Entity source) {
		// This stub makes no canBeAffected check and posts no MobEffectEvent.Applicable or Added,
		// unlike NeoForge.
		MobEffectInstance old = activeEffects.get(effect.getEffect());
		if (old == null) {
			activeEffects.put(effect.getEffect(), effect);
			onEffectAdded(effect, source);
			return true;
		}
		if (old.update(effect)) {
			old.getEffect().value().removeAttributeModifiers(attributes);
			old.getEffect().value().addAttributeModifiers(attributes, old.getAmplifier());
			return true;
		}
		return false;
	}

	protected void onEffectAdded(MobEffectInstance effect, Entity source) {
		if (level().isClientSide()) return;
		effect.getEffect().value().addAttributeModifiers(attributes, effect.getAmplifier());
		effect.onEffectStarted(this);
		effect.getEffect().value().onEffectAdded(this, effect.getAmplifier());
	}

	protected void onEffectRemoved(MobEffectInstance effect) {
		if (!level().isClientSide()) effect.getEffect().value().removeAttributeModifiers(attributes);
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	// NeoForge: MobEffectEvent.Remove may keep the effect
	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance instance = activeEffects.get(effect);
		if (instance == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)).isCanceled()) return false;
		activeEffects.remove(effect);
		onEffectRemoved(instance);
		return true;
	}

	// each effect ticks; one whose time is up fires MobEffectEvent.Expired and goes
	protected void tickEffects() {
		for (Holder<MobEffect> effect : List.copyOf(activeEffects.keySet())) {
			MobEffectInstance instance = activeEffects.get(effect);
			// The update callback is empty in this stub, while the game's callback marks the
			// effects changed and reapplies their attribute modifiers.
			if (instance == null || instance.tick(this, () -> {})) continue;
			if (activeEffects.get(effect) == instance && !NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance)).isCanceled()) {
				activeEffects.remove(effect);
				onEffectRemoved(instance);
			}
		}
	}

	@Override
	public boolean isCurrentlyGlowing() {
		return super.isCurrentlyGlowing() || hasEffect(MobEffects.GLOWING);
	}

	// equipment
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public ItemStack getWeaponItem() {
		return getMainHandItem();
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	// the broken item's particles and sound are the client's; nothing to keep here
	public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
	}

	public ItemStack getProjectile(ItemStack weapon) {
		return ItemStack.EMPTY;
	}

	// using an item: onUseTick each tick while held, releaseUsing when let go, finishUsingItem when the time runs out
	public void startUsingItem(InteractionHand hand) {
		// No LivingEntityUseItemEvent Start, Tick or Finish is posted by this stub, so listeners
		// cannot change the use duration as they can in NeoForge.
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		useItemRemaining = stack.getUseDuration(this);
		usedHand = hand;
	}

	protected void updatingUsingItem() {
		if (!isUsingItem()) return;
		if (ItemStack.isSameItem(getItemInHand(usedHand), useItem)) {
			useItem = getItemInHand(usedHand);
			updateUsingItem(useItem);
		} else {
			stopUsingItem();
		}
	}

	protected void updateUsingItem(ItemStack stack) {
		if (useItemRemaining > 0) stack.onUseTick(level(), this, useItemRemaining);
		if (isUsingItem() && --useItemRemaining == 0 && !level().isClientSide() && !stack.useOnRelease()) completeUsingItem();
	}

	protected void completeUsingItem() {
		if (useItem.isEmpty()) return;
		ItemStack result = useItem.finishUsingItem(level(), this);
		if (result != useItem) setItemInHand(usedHand, result);
		stopUsingItem();
	}

	public void releaseUsingItem() {
		if (!useItem.isEmpty()) {
			useItem.releaseUsing(level(), this, useItemRemaining);
			if (useItem.useOnRelease()) updatingUsingItem();
		}
		stopUsingItem();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public int getUseItemRemainingTicks() {
		return useItemRemaining;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}
}
