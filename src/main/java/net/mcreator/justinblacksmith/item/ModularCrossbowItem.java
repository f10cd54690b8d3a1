/*
 * Implements a crossbow built from material parts whose per-stack state lives in a JIB_Parts
 * compound inside the custom data component. getToolData copies that compound out and setToolData
 * writes it back, then runs updateAttributes, which totals part stats from the loaded templates
 * and materials and rebuilds the durability, attribute modifier and enchantment components. use,
 * onUseTick and releaseUsing rescale elapsed draw ticks by a draw speed multiplier and hand the
 * vanilla crossbow a simulated countdown. Damage at max minus one marks the crossbow broken
 * instead of destroying it, and inventoryTick keeps that flag and a parts hash current on the
 * server.
 */
package net.mcreator.justinblacksmith.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The item instance holds only the template id; all per-crossbow state lives in the stack's
 * components and is read through getToolData.
 */
public class ModularCrossbowItem extends CrossbowItem {
	/**
	 * Key into BlacksmithDataManager.TOOLS; a missing entry makes getMaxDamage return 101, makes
	 * updateAttributes do nothing, and cuts the tooltip short after the vanilla lines.
	 */
	public final String toolTemplateId;

	public ModularCrossbowItem() {
		// Stacks of one, since every crossbow carries its own part data; getMaxDamage below
		// computes the per-stack durability instead of using this 100.
		super(new Item.Properties().stacksTo(1).durability(100));
		this.toolTemplateId = "just_in_blacksmith:modular_crossbow";
	}

	public String getToolTemplateId() {
		return this.toolTemplateId;
	}

	@Override
	public int getEnchantmentValue() {
		// Fixed enchantability, whatever the parts are.
		return 15;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// The same item in the same slot keeps its pose, so component writes made while drawing,
		// such as the model data progress, don't replay the equip animation.
		if (oldStack.getItem() == newStack.getItem() && !slotChanged) return false;
		return super.shouldCauseReequipAnimation(oldStack, newStack, slotChanged);
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// Effectively unlimited hold time; onUseTick and releaseUsing subtract the remaining time
		// from this same 36000 to get elapsed ticks, so the numbers must match.
		return 36000;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);

		CompoundTag toolData = getToolData(itemstack);

		// Refuse to start or fire once broken; the damage test also catches a crossbow that hit
		// the threshold before inventoryTick set the flag.
		if (toolData.getBoolean("is_broken") || itemstack.getDamageValue() >= itemstack.getMaxDamage() - 1) {
			return InteractionResultHolder.fail(itemstack);
		}

		// A loaded crossbow fires on this click instead of starting a new draw, and its charged
		// projectiles are explicitly cleared afterwards.
		if (isCharged(itemstack)) {
			// The vanilla arrow speed; shoot power raises it when the arrow joins the level (ModularBowEvents)
			performShooting(level, player, hand, itemstack, 3.15F, 1.0F, null);
			itemstack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
			return InteractionResultHolder.consume(itemstack);
		}

		// A draw only starts when the player has ammunition the crossbow accepts; otherwise the
		// click fails.
		if (!player.getProjectile(itemstack).isEmpty()) {
			player.startUsingItem(hand);
			return InteractionResultHolder.consume(itemstack);
		}

		return InteractionResultHolder.fail(itemstack);
	}

	/**
	 * Tick count fed to the parent class when the scaled draw is complete; partial progress maps
	 * onto 0 to 25 of it.
	 */
	private static final int FULL_DRAW_TIME = 25;
	/**
	 * Progress units for a full draw: elapsed ticks times the draw speed multiplier must reach
	 * 400. At the bare multiplier 0.025 that takes 16000 ticks; at 1.0 it takes 400.
	 */
	private static final int BASE_DRAW_TIME = 400;

	@Override
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
		CompoundTag toolData = getToolData(stack);
		if (toolData.getBoolean("is_broken") || stack.getDamageValue() >= stack.getMaxDamage() - 1) {
			// Ending use here stops the draw as soon as the crossbow breaks mid-pull.
			entity.stopUsingItem();
			return;
		}

		// Elapsed ticks since the draw began, from the countdown the game passes in.
		int actualUseDuration = 36000 - remainingUseDuration;

		float speedMultiplier = getDrawSpeedMultiplier(entity, stack);
		// Example: 200 ticks at multiplier 1.0 gives 200 / 400 = 0.5; the min keeps longer holds
		// at 1.
		float progress = Math.min(1.0F, (actualUseDuration * speedMultiplier) / BASE_DRAW_TIME);

		// Map the scaled draw progress onto the vanilla charge timeline
		int simulatedUseDuration = progress >= 1.0F ? FULL_DRAW_TIME : (int) (progress * FULL_DRAW_TIME);
		// Example: progress 0.5 gives 12 simulated ticks after truncation, so the parent sees
		// 35988 remaining, that is 12 elapsed ticks.
		int fakeRemaining = 36000 - simulatedUseDuration;

		// The parent's per-tick charging logic runs on the simulated timeline, so it follows
		// scaled progress rather than real ticks.
		super.onUseTick(level, entity, stack, fakeRemaining);

		// Model data stores progress as a whole percent from 0 to 100; releaseUsing and
		// inventoryTick reset it to 0.
		net.minecraft.world.item.component.CustomModelData currentData = stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA, new net.minecraft.world.item.component.CustomModelData(0));
		float currentProgress = currentData.value() / 100.0f;
		// Writes only when the stored percent differs from the current progress, so ticks where it
		// already matches leave the component alone.
		if (Math.abs(currentProgress - progress) > 0.001f) {
			stack.set(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA, new net.minecraft.world.item.component.CustomModelData((int)(progress * 100)));
		}
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		CompoundTag toolData = getToolData(stack);
		// A broken crossbow releases without loading anything.
		if (toolData.getBoolean("is_broken") || stack.getDamageValue() >= stack.getMaxDamage() - 1) {
			return;
		}

		// Same mapping as onUseTick; the parent decides from the simulated tick count whether the
		// draw was long enough to load.
		int actualUseDuration = 36000 - timeLeft;
		float speedMultiplier = getDrawSpeedMultiplier(entity, stack);
		float progress = Math.min(1.0F, (actualUseDuration * speedMultiplier) / BASE_DRAW_TIME);

		int simulatedUseDuration = progress >= 1.0F ? FULL_DRAW_TIME : (int) (progress * FULL_DRAW_TIME);
		int fakeTimeLeft = 36000 - simulatedUseDuration;

		super.releaseUsing(stack, level, entity, fakeTimeLeft);

		// Clears a pull stage kept in the root custom data, outside JIB_Parts; it is written only
		// when non-zero.
		net.minecraft.world.item.component.CustomData customData = stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY);
		CompoundTag rootTag = customData.copyTag();
		if (rootTag.getInt("bow_pull_stage") != 0) {
			rootTag.putInt("bow_pull_stage", 0);
			stack.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.of(rootTag));
		}

		// The draw pose drops back to 0 on every release, loaded or not.
		stack.set(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA, new net.minecraft.world.item.component.CustomModelData(0));
		// If damage already sits at the threshold, flag it broken; setToolData then reruns
		// updateAttributes, which strips modifiers and sets enchantments aside for broken
		// crossbows.
		if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
			CompoundTag data = getToolData(stack);
			data.putBoolean("is_broken", true);
			setToolData(stack, data);
		}
	}

	/**
	 * Stack-only form: with no entity it reads total_draw_speed from the part data.
	 */
	public static float getDrawSpeedMultiplier(ItemStack stack) {
		return getDrawSpeedMultiplier(null, stack);
	}

	/**
	 * Returns 0.025 plus a bonus; ticks to a full draw are 400 divided by the result. Example: a
	 * bonus of 0.475 gives 0.5, so 800 ticks.
	 */
	public static float getDrawSpeedMultiplier(LivingEntity entity, ItemStack stack) {
		// Other items get a neutral 1.0.
		if (!(stack.getItem() instanceof ModularCrossbowItem)) return 1.0F;

		double bonus = 0.0;

		// The draw speed modifier applies from the main hand only; elsewhere the crossbow's own part data gives it
		if (entity != null && entity.getMainHandItem() == stack) {
			// The main hand test is by reference, so an equal copy elsewhere takes the part data
			// path. Value minus base is the summed modifiers, which include the bonus_draw_speed
			// modifier updateAttributes puts on the main hand.
			java.util.Optional<net.minecraft.world.entity.ai.attributes.Attribute> opt = net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:draw_speed"));

			if (opt.isPresent()) {
				net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> holder = net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.wrapAsHolder(opt.get());

				// An unregistered attribute, or an entity without it, leaves the bonus at 0 rather
				// than falling back to part data.
				if (entity.getAttributes().hasAttribute(holder)) {
					double val = entity.getAttributeValue(holder);
					double base = entity.getAttributeBaseValue(holder);
					bonus = val - base;
				}
			}
		} else {
			CompoundTag data = getToolData(stack);

			// Empty part data marks an unfinished crossbow, which gets no bonus.
			if (!data.isEmpty()) {
				bonus = data.getDouble("total_draw_speed");
			}
		}

		return 0.025F + (float) bonus;
	}

	/**
	 * Stack-only form, reading total_shoot_power from part data.
	 */
	public static float getShootPowerBonus(ItemStack stack) {
		return getShootPowerBonus(null, stack);
	}

	/**
	 * Unlike the draw speed lookup, any non-null entity is tried first whichever hand holds the
	 * stack; part data is used only when the attribute is unregistered or absent on the entity.
	 */
	public static float getShootPowerBonus(LivingEntity entity, ItemStack stack) {
		if (!(stack.getItem() instanceof ModularCrossbowItem)) return 0.0F;

		if (entity != null) {
			java.util.Optional<net.minecraft.world.entity.ai.attributes.Attribute> opt = net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:shoot_power"));

			if (opt.isPresent()) {
				net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> holder = net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.wrapAsHolder(opt.get());

				if (entity.getAttributes().hasAttribute(holder)) {
					double val = entity.getAttributeValue(holder);
					double base = entity.getAttributeBaseValue(holder);
					// Value minus base is the summed modifiers, which can include the main hand
					// bonus_shoot_power modifier.
					return (float)(val - base);
				}
			}
		}

		CompoundTag data = getToolData(stack);

		// Unfinished crossbows with no part data get no bonus.
		if (data.isEmpty()) return 0.0F;

		return (float) data.getDouble("total_shoot_power");
	}

	/**
	 * Each point of stored shoot power adds 5% arrow speed, floored at 0.1. Example: power 4 gives
	 * 1.2; power -20 gives 0, clamped to 0.1. Non-crossbows return 1.0.
	 */
	public static float getArrowVelocityMultiplier(ItemStack stack) {
		if (!(stack.getItem() instanceof ModularCrossbowItem)) return 1.0F;

		float baseVelocity = 1.0F;
		// Uses the stack-only form, so entity attributes play no part here.
		float power = getShootPowerBonus(stack);
		float velocityBonus = power * 0.05F;

		return Math.max(0.1F, baseVelocity + velocityBonus);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
		// Runs on both sides every tick, before the server-only upkeep below.
		net.mcreator.justinblacksmith.ModularToolItem.preGenerateShadowMaterials();

		if (!level.isClientSide()) {
			CompoundTag toolData = getToolData(stack);
			boolean changed = false;

			// Setting the marker forces one setToolData pass, whose updateAttributes call can
			// write visual_ keys for the template's optional slots.
			if (!toolData.contains("visual_plating") || !toolData.contains("visual_gem_socket") || !toolData.contains("version_sync_10")) {
				toolData.putBoolean("version_sync_10", true);
				changed = true;
			}

			// Fingerprint of gem and plating contents. Example: gems x and y with plating z and no
			// upgrade_1 gives "2_1_x_y_z__". A mismatch with the stored hash triggers a rebuild.
			StringBuilder hashBuilder = new StringBuilder();
			int currentGems = toolData.getInt("gem_count");

			int currentPlatings = toolData.getInt("plating_count");
			// Platings fall back to upgrade_count when plating_count is 0 or absent.
			if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

			hashBuilder.append(currentGems).append("_").append(currentPlatings).append("_");

			for (int i = 1; i <= currentGems; i++) {
				hashBuilder.append(toolData.getString("gem_socket_" + i)).append("_");
			}

			for (int i = 1; i <= currentPlatings; i++) {
				hashBuilder.append(toolData.getString("plating_" + i)).append("_");
				hashBuilder.append(toolData.getString("upgrade_" + i)).append("_");
			}

			String currentHash = hashBuilder.toString();
			String syncedHash = toolData.getString("synced_parts_hash");

			if (!currentHash.equals(syncedHash)) {
				toolData.putString("synced_parts_hash", currentHash);
				changed = true;
			}

			boolean isBroken = toolData.getBoolean("is_broken");
			// Broken means damage at max minus one; the +1 in getMaxDamage leaves that point just
			// past the usable range.
			boolean shouldBeBroken = stack.getDamageValue() >= stack.getMaxDamage() - 1;

			// The flag follows damage both ways, so a crossbow repaired below the threshold is
			// unbroken on the next tick; a max damage of 0 never sets it.
			if (!isBroken && stack.getMaxDamage() > 0 && shouldBeBroken) {
				toolData.putBoolean("is_broken", true);
				changed = true;
			} else if (isBroken && !shouldBeBroken) {
				toolData.putBoolean("is_broken", false);
				changed = true;
			}

			// Only crossbows with part data are written back; writing into empty data would create
			// JIB_Parts and stop the crossbow counting as unfinished.
			if (changed && !getToolData(stack).isEmpty()) setToolData(stack, toolData);

			boolean isUsing = false;
			// In use only when the holder is using an item of this type and this stack is the
			// selected slot or, by reference, the off hand item.
			if (entity instanceof LivingEntity living) {
				if (living.isUsingItem() && living.getUseItem().getItem() == stack.getItem()) {
					if (isSelected || living.getOffhandItem() == stack) isUsing = true;
				}
			}

			// Clears leftover draw progress when neither drawing nor loaded, leaving a loaded
			// crossbow's model data as it is.
			if (!isUsing && !isCharged(stack)) {
				net.minecraft.world.item.component.CustomModelData customModelData = stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA, new net.minecraft.world.item.component.CustomModelData(0));
				if (customModelData.value() > 0) {
					stack.set(net.minecraft.core.component.DataComponents.CUSTOM_MODEL_DATA, new net.minecraft.world.item.component.CustomModelData(0));
				}
			}
		}
	}

	/**
	 * Melee hits cost one durability unless already broken, and the crossbow is flagged broken
	 * rather than destroyed once damage reaches max minus one.
	 */
	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		CompoundTag toolData = getToolData(stack);
		if (toolData.getBoolean("is_broken")) return super.hurtEnemy(stack, target, attacker);

		// Already at the threshold: flag it without damaging further.
		if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
			toolData.putBoolean("is_broken", true);
			setToolData(stack, toolData);
			return super.hurtEnemy(stack, target, attacker);
		}

		// Example: max 101 and damage 99; this raises damage to 100, which equals 101 minus 1, so
		// the check below flags it broken while the stack survives.
		stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);

		if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
			toolData.putBoolean("is_broken", true);
			setToolData(stack, toolData);
		}

		return super.hurtEnemy(stack, target, attacker);
	}

	/**
	 * Breaking a block costs one durability with the same threshold handling as hurtEnemy; a
	 * broken crossbow returns false.
	 */
	@Override
	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entityLiving) {
		CompoundTag toolData = getToolData(stack);
		if (toolData.getBoolean("is_broken")) return false;

		// Zero-hardness blocks cost nothing, and the client skips the damage.
		if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0) {
			if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
				toolData.putBoolean("is_broken", true);
				setToolData(stack, toolData);
				return false;
			}

			stack.hurtAndBreak(1, entityLiving, EquipmentSlot.MAINHAND);

			if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
				toolData.putBoolean("is_broken", true);
				setToolData(stack, toolData);
			}
		}

		// Also returned on the client and for zero-hardness blocks.
		return true;
	}

	/**
	 * Durability is 100 plus bonus_durability of every matching part, then +1 for the break
	 * threshold. Example: parts giving 50 and 30 yield 181, of which 180 are usable. Empty data or
	 * an unknown template gives 101.
	 */
	@Override
	public int getMaxDamage(ItemStack stack) {
		CompoundTag toolData = getToolData(stack);
		if (toolData.isEmpty()) return 101;

		var template = net.mcreator.justinblacksmith.BlacksmithDataManager.TOOLS.get(getToolTemplateId());
		if (template == null) return 101;

		int baseDurability = 100;

		// A part counts only if its material is loaded and defines stats for that part type.
		for (String partType : template.slots.values()) {
			String materialId = toolData.getString(partType);
			if (!materialId.isEmpty() && net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.containsKey(materialId) && net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(materialId).parts.containsKey(partType)) {
				baseDurability += net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(materialId).parts.get(partType).bonus_durability;
			}
		}

		int currentGems = toolData.getInt("gem_count");
		int currentPlatings = toolData.getInt("plating_count");
		if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

		// With a count above 0 a slot reads numbered keys from optType_1 to optType_count; with 0
		// it reads the unnumbered key. Types other than gem_socket, plating and upgrade always
		// take the 0 path.
		if (template.optional_slots != null) {
			for (String optType : template.optional_slots.values()) {
				int count = optType.equals("gem_socket") ? currentGems : (optType.equals("plating") || optType.equals("upgrade") ? currentPlatings : 0);

				if (count == 0) {
					String matId = toolData.getString(optType);
					if (!matId.isEmpty() && !matId.startsWith("#") && net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.containsKey(matId) && net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId).parts.containsKey(optType)) {
						baseDurability += net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId).parts.get(optType).bonus_durability;
					}
				} else {
					for (int i = 1; i <= count; i++) {
						String matId = toolData.getString(optType + "_" + i);
						// Slot 1 falls back to the unnumbered key when its numbered entry is
						// empty.
						if (matId.isEmpty() && i == 1) matId = toolData.getString(optType);
						// Ids starting with # are skipped as non-materials.
						if (!matId.isEmpty() && !matId.startsWith("#")) {
							net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData matData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId);
							if (matData != null && matData.parts.containsKey(optType)) {
								baseDurability += matData.parts.get(optType).bonus_durability;
							}
						}
					}
				}
			}
		}
		// The extra point is the reserved break threshold that the damage checks test against.
		return baseDurability + 1;
	}

	@Override
	public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
		return false;
	}

	/**
	 * Returns the JIB_Parts compound taken from a copy of the custom data, or a fresh empty
	 * compound; edits reach the stack only through setToolData. An empty result is how this class
	 * recognises an unfinished crossbow.
	 */
	public static CompoundTag getToolData(ItemStack stack) {
		net.minecraft.world.item.component.CustomData customData = stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY);
		CompoundTag rootTag = customData.copyTag();
		if (rootTag.contains("JIB_Parts")) return rootTag.getCompound("JIB_Parts");
		return new CompoundTag();
	}

	/**
	 * Replaces JIB_Parts while keeping other root keys, then reruns updateAttributes, so every
	 * write triggers a full rebuild and a second custom data write.
	 */
	public static void setToolData(ItemStack stack, CompoundTag data) {
		CompoundTag base = stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		base.put("JIB_Parts", data);
		stack.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.of(base));
		updateAttributes(stack);
	}

	/**
	 * Sums each part's stats and affix levels, writes totals, slot limits, visual_ ids and
	 * calculated_affixes into JIB_Parts, then sets durability and modifiers, or strips them when
	 * broken. Other items, unknown templates and empty data change nothing. Custom data is written
	 * directly, since setToolData would call back into this method.
	 */
	public static void updateAttributes(ItemStack stack) {
		if (stack.getItem() instanceof ModularCrossbowItem modularItem) {
			net.mcreator.justinblacksmith.ModularToolItem.preGenerateShadowMaterials();

			CompoundTag toolData = getToolData(stack);
			String templateId = modularItem.getToolTemplateId();
			var template = net.mcreator.justinblacksmith.BlacksmithDataManager.TOOLS.get(templateId);
			if (template == null || toolData.isEmpty()) return;

			// Read before the rebuild; the flag is set by inventoryTick and the damage paths, not
			// here.
			boolean isBroken = toolData.getBoolean("is_broken");

			int currentGems = toolData.getInt("gem_count");
			int currentPlatings = toolData.getInt("plating_count");
			if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

			double totalAttackRange = 0.0;
			double totalAttackKnockback = 0.0;
			double totalCritChance = 0.0;
			double totalCritDamage = 0.0;
			double totalLifeSteal = 0.0;
			double totalDrawSpeed = 0.0;
			double totalShootPower = 0.0;

			int totalDurability = 0;
			int maxGemSlots = 0;
			int maxPlatingSlots = 0;

			// Base materials for the empty-slot tint: the last slot whose type contains arm or
			// body, and the last containing binding or handle, in the template's slot order.
			String mainMaterial = "";
			String secondaryMaterial = "";

			Map<String, Integer> calculatedAffixesMap = new HashMap<>();

			for (Map.Entry<String, String> slot : template.slots.entrySet()) {
				String partType = slot.getValue();
				String materialId = toolData.getString(partType);

				if (partType.contains("arm") || partType.contains("body")) mainMaterial = materialId;
				if (partType.contains("binding") || partType.contains("handle")) secondaryMaterial = materialId;

				if (!materialId.isEmpty() && !materialId.startsWith("#")) {
					net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData matData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(materialId);
					if (matData != null && matData.parts.containsKey(partType)) {
						net.mcreator.justinblacksmith.BlacksmithDataManager.PartStats stats = matData.parts.get(partType);
						totalDurability += stats.bonus_durability;
						maxGemSlots += stats.gem_slots;
						maxPlatingSlots += stats.plating_slots;
						// bonus_attack and bonus_attack_range both feed the interaction range
						// total.
						totalAttackRange += stats.bonus_attack + stats.bonus_attack_range;
						totalAttackKnockback += stats.bonus_attack_knockback;
						totalCritChance += stats.bonus_crit_chance;
						totalCritDamage += stats.bonus_crit_damage;
						totalLifeSteal += stats.bonus_life_steal;
						totalDrawSpeed += stats.bonus_draw_speed;
						totalShootPower += stats.bonus_shoot_power;

						if (stats.affixes != null) {
							for (Map.Entry<String, ?> affix : stats.affixes.entrySet()) {
								String affixId = affix.getKey();
								// Affix levels from all parts add up by id. Example: two parts
								// each giving level 1 of the same affix store 2.
								int level = parseAffixLevel(affix.getValue());
								calculatedAffixesMap.put(affixId, calculatedAffixesMap.getOrDefault(affixId, 0) + level);
							}
						}
					}
				}
			}

			if (template.optional_slots != null) {
				for (Map.Entry<String, String> optSlot : template.optional_slots.entrySet()) {
					String optType = optSlot.getValue();

					// visual_ takes the material in the unnumbered key when one is set; if neither
					// it nor the base material is known, no visual_ key is written.
					String latestMatId = toolData.getString(optType);
					if (!latestMatId.isEmpty() && !latestMatId.startsWith("#")) {
						toolData.putString("visual_" + optType, latestMatId);
					} else {
						// Empty slot: show a darkened tint of the base material as a "#RRGGBB" pseudo id
						String baseMat = (optType.equals("plating") || optType.equals("upgrade")) ? mainMaterial : secondaryMaterial;
						net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData baseData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(baseMat);
						if (baseData != null) {
							// Each channel is scaled to 40% and truncated. Example: colour
							// 0xC8641E gives 0x50, 0x28 and 0x0C, so "#50280C".
							int c = baseData.color_int;
							int r = (int)(((c >> 16) & 0xFF) * 0.40f);
							int g = (int)(((c >> 8) & 0xFF) * 0.40f);
							int b = (int)((c & 0xFF) * 0.40f);
							int darkenedColor = (r << 16) | (g << 8) | b;
							String pseudoId = String.format("#%06X", darkenedColor);
							toolData.putString("visual_" + optType, pseudoId);
						}
					}

					// Same count rules as getMaxDamage, so both read the same set of parts.
					int count = optType.equals("gem_socket") ? currentGems : (optType.equals("plating") || optType.equals("upgrade") ? currentPlatings : 0);

					if (count == 0) {
						String matId = toolData.getString(optType);
						if (!matId.isEmpty() && !matId.startsWith("#")) {
							net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData matData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId);
							if (matData != null && matData.parts.containsKey(optType)) {
								net.mcreator.justinblacksmith.BlacksmithDataManager.PartStats stats = matData.parts.get(optType);
								totalDurability += stats.bonus_durability;
								maxGemSlots += stats.gem_slots;
								maxPlatingSlots += stats.plating_slots;
								totalAttackRange += stats.bonus_attack + stats.bonus_attack_range;
								totalAttackKnockback += stats.bonus_attack_knockback;
								totalCritChance += stats.bonus_crit_chance;
								totalCritDamage += stats.bonus_crit_damage;
								totalLifeSteal += stats.bonus_life_steal;
								totalDrawSpeed += stats.bonus_draw_speed;
								totalShootPower += stats.bonus_shoot_power;

								if (stats.affixes != null) {
									for (Map.Entry<String, ?> affix : stats.affixes.entrySet()) {
										String affixId = affix.getKey();
										int level = parseAffixLevel(affix.getValue());
										calculatedAffixesMap.put(affixId, calculatedAffixesMap.getOrDefault(affixId, 0) + level);
									}
								}
							}
						}
					} else {
						for (int i = 1; i <= count; i++) {
							String matId = toolData.getString(optType + "_" + i);
							if (matId.isEmpty() && i == 1) matId = toolData.getString(optType);
							if (!matId.isEmpty() && !matId.startsWith("#")) {
								net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData matData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId);
								if (matData != null && matData.parts.containsKey(optType)) {
									net.mcreator.justinblacksmith.BlacksmithDataManager.PartStats stats = matData.parts.get(optType);
									totalDurability += stats.bonus_durability;
									maxGemSlots += stats.gem_slots;
									maxPlatingSlots += stats.plating_slots;
									totalAttackRange += stats.bonus_attack + stats.bonus_attack_range;
									totalAttackKnockback += stats.bonus_attack_knockback;
									totalCritChance += stats.bonus_crit_chance;
									totalCritDamage += stats.bonus_crit_damage;
									totalLifeSteal += stats.bonus_life_steal;
									totalDrawSpeed += stats.bonus_draw_speed;
									totalShootPower += stats.bonus_shoot_power;

									if (stats.affixes != null) {
										for (Map.Entry<String, ?> affix : stats.affixes.entrySet()) {
											String affixId = affix.getKey();
											int level = parseAffixLevel(affix.getValue());
											calculatedAffixesMap.put(affixId, calculatedAffixesMap.getOrDefault(affixId, 0) + level);
										}
									}
								}
							}
						}
					}
				}
			}

			// Stored so the stack-only lookups and the tooltip can read totals without
			// recomputing.
			toolData.putDouble("total_attack_range", totalAttackRange);
			toolData.putDouble("total_attack_knockback", totalAttackKnockback);
			toolData.putDouble("total_crit_chance", totalCritChance);
			toolData.putDouble("total_crit_damage", totalCritDamage);
			toolData.putDouble("total_life_steal", totalLifeSteal);
			toolData.putDouble("total_draw_speed", totalDrawSpeed);
			toolData.putDouble("total_shoot_power", totalShootPower);
			// Slot limits come from summed part stats; appendHoverText compares the filled counts
			// against them.
			toolData.putInt("max_gem_slots", maxGemSlots);
			toolData.putInt("max_plating_slots", maxPlatingSlots);

			// A fresh compound replaces the old one, so affixes no part grants any more disappear.
			CompoundTag affixesTag = new CompoundTag();
			for (Map.Entry<String, Integer> entry : calculatedAffixesMap.entrySet()) {
				affixesTag.putInt(entry.getKey(), entry.getValue());
			}
			toolData.put("calculated_affixes", affixesTag);

			// Reread the root from the stack so keys outside JIB_Parts survive.
			CompoundTag baseTag = stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
			baseTag.put("JIB_Parts", toolData);
			stack.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.of(baseTag));

			// Stores summed part durability plus 1 in the max damage component and gives a stack
			// without one a damage component of 0; sums of 0 or less leave both alone.
			// getMaxDamage in this class computes its own figure with a 100 base.
			if (totalDurability > 0) {
				stack.set(net.minecraft.core.component.DataComponents.MAX_DAMAGE, totalDurability + 1);
				if (!stack.has(net.minecraft.core.component.DataComponents.DAMAGE)) {
					stack.set(net.minecraft.core.component.DataComponents.DAMAGE, 0);
				}
			}

			// A broken crossbow gets empty attribute modifiers and a Tool with no rules, default
			// speed 1.0 and 1 damage per block, so no part bonus applies.
			if (isBroken) {
				stack.set(DataComponents.ATTRIBUTE_MODIFIERS, net.minecraft.world.item.component.ItemAttributeModifiers.builder().build());
				stack.set(DataComponents.TOOL, new Tool(new java.util.ArrayList<>(), 1.0F, 1));
				// The enchantments wait aside while the crossbow is broken and come back with the repair
				if (stack.has(DataComponents.ENCHANTMENTS)) stack.set(DataComponents.STORED_ENCHANTMENTS, stack.remove(DataComponents.ENCHANTMENTS));
			} else {
				// Enchantments set aside while broken come back before the modifiers are rebuilt.
				if (stack.has(DataComponents.STORED_ENCHANTMENTS)) stack.set(DataComponents.ENCHANTMENTS, stack.remove(DataComponents.STORED_ENCHANTMENTS));
				// The component is rebuilt from nothing, so only these bonus modifiers remain;
				// each has a fixed id and the main hand slot group, and zero totals add none.
				net.minecraft.world.item.component.ItemAttributeModifiers.Builder builder = net.minecraft.world.item.component.ItemAttributeModifiers.builder();

				if (totalAttackRange != 0) {
					builder.add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_attack_range"), totalAttackRange, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND);
				}
				if (totalAttackKnockback != 0) {
					builder.add(Attributes.ATTACK_KNOCKBACK, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_attack_knockback"), totalAttackKnockback, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND);
				}
				if (totalCritChance != 0) {
					// Copied to a local the lambda can capture, since lambdas take only
					// effectively final variables.
					double finalCritChance = totalCritChance;
					// Added only if the attribute is registered; otherwise the total is still
					// stored but yields no modifier.
					net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:crit_chance")).map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:bonus_crit_chance"), finalCritChance, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND));
				}
				if (totalCritDamage != 0) {
					double finalCritDamage = totalCritDamage;
					net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:crit_damage")).map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:bonus_crit_damage"), finalCritDamage, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND));
				}
				if (totalLifeSteal != 0) {
					double finalLifeSteal = totalLifeSteal;
					net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:life_steal")).map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:bonus_life_steal"), finalLifeSteal, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND));
				}
				if (totalDrawSpeed != 0) {
					double finalDrawSpeed = totalDrawSpeed;
					net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:draw_speed")).map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:bonus_draw_speed"), finalDrawSpeed, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND));
				}
				if (totalShootPower != 0) {
					double finalShootPower = totalShootPower;
					net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:shoot_power")).map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(net.minecraft.resources.ResourceLocation.parse("just_in_blacksmith:bonus_shoot_power"), finalShootPower, AttributeModifier.Operation.ADD_VALUE), net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND));
				}

				stack.set(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());
			}
		}
	}

	/**
	 * Converts 1 to 100 into Roman numerals by greedy subtraction; 14 takes X then IV, giving XIV.
	 * Zero or less gives an empty string, above 100 the plain digits.
	 */
	private static String toRoman(int num) {
		if (num <= 0) return "";
		if (num > 100) return String.valueOf(num);

		int[] values = {100, 90, 50, 40, 10, 9, 5, 4, 1};
		String[] romanLetters = {"C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
		StringBuilder roman = new StringBuilder();

		for (int i = 0; i < values.length; i++) {
			while (num >= values[i]) {
				num -= values[i];
				roman.append(romanLetters[i]);
			}
		}
		return roman.toString();
	}

	// Affix values may be plain numbers, maps, objects with a level field or strings; default level is 1
	private static int parseAffixLevel(Object affixValue) {
		// Tries each form in turn and returns at the first hit: number, map entry level or Level,
		// public field level or Level, whole-number string, then a level: n or level=n pattern. A
		// number 0 comes back as 0, not the default.
		if (affixValue == null) return 1;
		if (affixValue instanceof Number num) return num.intValue();

		if (affixValue instanceof Map<?, ?> map) {
			Object lvl = map.get("level");
			if (lvl == null) lvl = map.get("Level");
			// Map example: a level value of "2.7" parses as a double and truncates to 2.
			if (lvl instanceof Number levelNumber) return levelNumber.intValue();
			if (lvl != null) {
				try {
					return (int) Double.parseDouble(lvl.toString());
				} catch (Exception ignored) {
				}
			}
		}

		try {
			// getField finds only public fields; any lookup or access failure moves on to the next
			// form.
			var field = affixValue.getClass().getField("level");
			Object val = field.get(affixValue);
			if (val instanceof Number fieldNumber) return fieldNumber.intValue();
		} catch (Exception ignored) {
		}

		try {
			var field = affixValue.getClass().getField("Level");
			Object val = field.get(affixValue);
			if (val instanceof Number fieldNumber) return fieldNumber.intValue();
		} catch (Exception ignored) {
		}

		String str = String.valueOf(affixValue).trim();

		// Accepts digits with an optional .0 tail, such as "3" or "3.0"; a minus sign or other
		// fraction falls through to the pattern search.
		if (str.matches("^[0-9]+(\\.0+)?$")) {
			try {
				return (int) Double.parseDouble(str);
			} catch (Exception ignored) {
			}
		}

		try {
			// Matches level with optional quotes, then : or =, ignoring case, so text like
			// {"level": 4} gives 4; a digit run too long for an int throws and yields 1.
			var m = java.util.regex.Pattern.compile("\"?level\"?\\s*[:=]\\s*([0-9]+)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(str);
			if (!m.find()) return 1;

			return Integer.parseInt(m.group(1));
		} catch (Exception ignored) {
			return 1;
		}
	}

	/**
	 * Adds durability, then with Shift held each part and optional slot with its material and
	 * affixes, then the summed affixes, with Ctrl adding descriptions. Unfinished crossbows get a
	 * single red line.
	 */
	@Override
	public void appendHoverText(ItemStack stack, net.minecraft.world.item.Item.TooltipContext context, List<Component> tooltip, TooltipFlag flagIn) {
		super.appendHoverText(stack, context, tooltip, flagIn);

		CompoundTag toolData = getToolData(stack);
		if (toolData.isEmpty()) {
			tooltip.add(Component.translatable("tooltip.just_in_blacksmith.unfinished").withStyle(ChatFormatting.RED));
			return;
		}

		boolean isBroken = toolData.getBoolean("is_broken");
		int currentGems = toolData.getInt("gem_count");

		// Plating counts and limits fall back to the upgrade keys when the plating ones are 0.
		int currentPlatings = toolData.getInt("plating_count");
		if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

		int maxGems = toolData.getInt("max_gem_slots");

		int maxPlatings = toolData.getInt("max_plating_slots");
		if (maxPlatings == 0) maxPlatings = toolData.getInt("max_upgrade_slots");

		// Without the template only the vanilla lines appear.
		var template = net.mcreator.justinblacksmith.BlacksmithDataManager.TOOLS.get(getToolTemplateId());
		if (template != null) {
			// The shown maximum excludes the reserved break point. Example: max damage 181 and
			// damage 30 show 150 / 180.
			int maxDurability = stack.getMaxDamage() > 1 ? stack.getMaxDamage() - 1 : 1;
			int currentDamage = stack.getDamageValue();
			int remaining = Math.max(0, maxDurability - currentDamage);

			// Broken once damage reaches the shown maximum, matching the max minus one threshold
			// elsewhere.
			if (maxDurability <= currentDamage) {
				tooltip.add(Component.translatable("tooltip.just_in_blacksmith.broken").withStyle(ChatFormatting.DARK_RED));
				tooltip.add(Component.translatable("tooltip.just_in_blacksmith.durability", "0", String.valueOf(maxDurability)).withStyle(ChatFormatting.RED));
			} else {
				tooltip.add(Component.translatable("tooltip.just_in_blacksmith.durability", String.valueOf(remaining), String.valueOf(maxDurability)).withStyle(ChatFormatting.GREEN));
			}

			tooltip.add(Component.empty());
			tooltip.add(Component.translatable("tooltip.just_in_blacksmith.parts_title").withStyle(ChatFormatting.GRAY));

			if (Screen.hasShiftDown()) {
				for (String partType : template.slots.values()) {
					String matId = toolData.getString(partType);
					// Empty slots and #-prefixed ids get no line.
					if (matId.isEmpty() || matId.startsWith("#")) continue;

					String partKey = "tooltip.just_in_blacksmith.part." + partType;
					// Translation keys swap : for ., so a material id ns:steel becomes
					// material.ns.steel.
					String matKey = "material." + matId.replace(":", ".");

					MutableComponent partLine = Component.literal("  ").append(Component.translatable(partKey)).append(Component.literal(" - ")).append(Component.translatable(matKey));

					net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData matData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId);
					if (matData != null && matData.parts.containsKey(partType) && matData.parts.get(partType).affixes != null && !matData.parts.get(partType).affixes.isEmpty()) {
						partLine.append(Component.literal(" [").withStyle(ChatFormatting.LIGHT_PURPLE));
						boolean isFirst = true;
						for (Map.Entry<String, ?> affixEntry : matData.parts.get(partType).affixes.entrySet()) {
							if (!isFirst) partLine.append(Component.literal(", ").withStyle(ChatFormatting.LIGHT_PURPLE));
							String affId = affixEntry.getKey();
							int affLvl = parseAffixLevel(affixEntry.getValue());

							MutableComponent affixText = Component.translatable("tooltip." + affId.replace(":", "."));
							// Level 1 shows no numeral.
							if (affLvl > 1) affixText.append(Component.literal(" " + toRoman(affLvl)));

							partLine.append(affixText.withStyle(ChatFormatting.LIGHT_PURPLE));
							isFirst = false;
						}
						partLine.append(Component.literal("]").withStyle(ChatFormatting.LIGHT_PURPLE));
					}
					tooltip.add(partLine.withStyle(ChatFormatting.DARK_GRAY));
				}

				if (template.optional_slots != null) {
					for (String optType : template.optional_slots.values()) {
						int count = optType.equals("gem_socket") ? currentGems : (optType.equals("plating") || optType.equals("upgrade") ? currentPlatings : 0);
						int maxCount = optType.equals("gem_socket") ? maxGems : (optType.equals("plating") || optType.equals("upgrade") ? maxPlatings : 0);
						// Insertion order lists materials by first appearance while duplicates are
						// counted together.
						Map<String, Integer> materialCounts = new LinkedHashMap<>();

						if (count == 0) {
							String oldMatId = toolData.getString(optType);
							if (!oldMatId.isEmpty() && !oldMatId.startsWith("#")) {
								materialCounts.put(oldMatId, 1);
							}
						} else {
							for (int i = 1; i <= count; i++) {
								// Entries beyond the slot limit are left out of the list, though
								// the title's count still includes them.
								if (i > maxCount) continue;

								String matId = toolData.getString(optType + "_" + i);
								if (matId.isEmpty() && i == 1) matId = toolData.getString(optType);
								if (!matId.isEmpty() && !matId.startsWith("#")) {
									materialCounts.put(matId, materialCounts.getOrDefault(matId, 0) + 1);
								}
							}
						}

						// An optional slot type with no limit, no count and no material is not
						// shown.
						if (maxCount <= 0 && count <= 0 && materialCounts.isEmpty()) continue;

						String partKey = "tooltip.just_in_blacksmith.part." + optType;

						MutableComponent titleLine = Component.literal("  ").append(Component.translatable(partKey).withStyle(ChatFormatting.GOLD));


						// Red marks more filled slots than the parts allow; 3 platings with a
						// limit of 2 shows ( 3 / 2 ) in red.
						if (count > maxCount) {
							titleLine.append(Component.literal(" ( " + count + " / " + maxCount + " )").withStyle(ChatFormatting.RED));
						} else {
							titleLine.append(Component.literal(" ( " + count + " / " + maxCount + " )").withStyle(ChatFormatting.GOLD));
						}

						tooltip.add(titleLine);

						for (Map.Entry<String, Integer> entry : materialCounts.entrySet()) {
							String matId = entry.getKey();
							int quantity = entry.getValue();

							net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData matData = net.mcreator.justinblacksmith.BlacksmithDataManager.MATERIALS.get(matId);

							MutableComponent matNameComponent = Component.literal(matId);
							// An item ingredient uses that item's name; if it isn't a registered
							// item or is air, the standard item key is built; a # ingredient or
							// none uses the material key. An unparsable ingredient keeps the raw
							// id as text.
							if (matData != null && matData.ingredient != null && !matData.ingredient.isEmpty()) {
								String ingredient = matData.ingredient;

								if (!ingredient.startsWith("#")) {
									net.minecraft.resources.ResourceLocation resLoc = net.minecraft.resources.ResourceLocation.tryParse(ingredient);
									if (resLoc != null) {
										java.util.Optional<net.minecraft.world.item.Item> optItem = net.minecraft.core.registries.BuiltInRegistries.ITEM.getOptional(resLoc);
										if (optItem.isPresent() && optItem.get() != net.minecraft.world.item.Items.AIR) {
											matNameComponent = Component.translatable(optItem.get().getDescriptionId());
										} else {
											matNameComponent = Component.translatable(net.minecraft.Util.makeDescriptionId("item", resLoc));
										}
									}
								} else {
									matNameComponent = Component.translatable("material." + matId.replace(":", "."));
								}
							} else {
								matNameComponent = Component.translatable("material." + matId.replace(":", "."));
							}

							MutableComponent partLine = Component.literal("    - ").append(matNameComponent);

							if (quantity > 1) {
								partLine.append(Component.literal(" x" + quantity));
							}

							if (matData != null && matData.parts.containsKey(optType) && matData.parts.get(optType).affixes != null && !matData.parts.get(optType).affixes.isEmpty()) {
								partLine.append(Component.literal(" [").withStyle(ChatFormatting.LIGHT_PURPLE));
								boolean isFirst = true;

								for (Map.Entry<String, ?> affixEntry : matData.parts.get(optType).affixes.entrySet()) {
									if (!isFirst) partLine.append(Component.literal(", ").withStyle(ChatFormatting.LIGHT_PURPLE));

									String affId = affixEntry.getKey();
									int baseAffLvl = parseAffixLevel(affixEntry.getValue());
									// Affix level scales with the number of slots holding the
									// material; level 2 in 3 slots shows VI.
									int totalAffLvl = baseAffLvl * quantity;

									MutableComponent affixText = Component.translatable("tooltip." + affId.replace(":", "."));
									if (totalAffLvl > 1) affixText.append(Component.literal(" " + toRoman(totalAffLvl)));

									partLine.append(affixText.withStyle(ChatFormatting.LIGHT_PURPLE));
									isFirst = false;
								}
								partLine.append(Component.literal("]").withStyle(ChatFormatting.LIGHT_PURPLE));
							}

							tooltip.add(partLine.withStyle(ChatFormatting.YELLOW));
						}
					}
				}
			}

			tooltip.add(Component.empty());

			if (toolData.contains("calculated_affixes")) {
				Object optAffixes = toolData.get("calculated_affixes");
				CompoundTag affixes = null;

				// Accepts either an Optional wrapping a compound or a compound directly.
				if (optAffixes instanceof java.util.Optional<?> opt) {
					if (opt.isPresent() && opt.get() instanceof CompoundTag tag) {
						affixes = tag;
					}
				} else if (optAffixes instanceof CompoundTag tag) {
					affixes = tag;
				}

				if (affixes != null && !affixes.isEmpty()) {
					tooltip.add(Component.translatable("tooltip.just_in_blacksmith.affixes_title").withStyle(ChatFormatting.DARK_PURPLE));
					for (String affixId : affixes.getAllKeys()) {
						int level = 1;
						try {
							level = affixes.getInt(affixId);
						} catch (Exception ignored) {
						}
						// A stored 0 is shown as level 1, so no numeral appears.
						if (level == 0) level = 1;
						String affixKey = "tooltip." + affixId.replace(":", ".");
						String descKey = "desc." + affixId.replace(":", ".");

						String levelText = level > 1 ? " " + toRoman(level) : "";

						// Broken crossbows list their affixes in dark gray.
						tooltip.add(Component.literal("  ").append(Component.translatable(affixKey)).append(Component.literal(levelText)).withStyle(isBroken ? ChatFormatting.DARK_GRAY : ChatFormatting.LIGHT_PURPLE));

						if (Screen.hasControlDown()) {
							tooltip.add(Component.literal("    ").append(Component.translatable(descKey)).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
						}
					}
				}
			}
			tooltip.add(Component.empty());
		}
	}
}
