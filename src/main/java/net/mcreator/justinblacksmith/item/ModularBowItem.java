/*
 * Implements a modular bow whose durability, stats, affixes and look come from the part materials
 * stored under the "JIB_Parts" compound of the stack's custom data. The stack's custom data is the
 * only state: setToolData writes that compound back and always calls updateAttributes, which sums
 * every part's stats from BlacksmithDataManager, stores the totals and calculated affixes, and
 * rebuilds the max-damage, attribute-modifier and enchantment components. inventoryTick keeps the
 * server copy in step by hashing the modifier parts and syncing the "is_broken" flag with damage,
 * and any change there triggers the same recalculation. While the bow is drawn, onUseTick maps
 * draw progress into custom model data, and inventoryTick clears it once the bow is no longer in
 * use. The tooltip reads the stored totals back rather than recomputing them.
 */
package net.mcreator.justinblacksmith.item;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.mcreator.justinblacksmith.BlacksmithDataManager;
import net.mcreator.justinblacksmith.BlacksmithDataManager.MaterialData;
import net.mcreator.justinblacksmith.BlacksmithDataManager.PartStats;
import net.mcreator.justinblacksmith.BlacksmithDataManager.ToolTemplateData;
import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bow item whose broken state is a flag in the parts data rather than the stack being destroyed;
 * every damage path marks it broken at one point below max damage.
 */
public class ModularBowItem extends BowItem {

    /**
     * Key into BlacksmithDataManager.TOOLS, used by getMaxDamage, updateAttributes and
     * appendHoverText to find the required and optional slot names.
     */
    public final String toolTemplateId = "just_in_blacksmith:modular_bow";

    // Findet heraus, welches Bauplan-Modul (Template) wir nutzen
    public String getToolTemplateId() {
        return this.toolTemplateId;
    }

    public ModularBowItem() {
        // One bow per stack; the 100 here is only the fallback durability, since getMaxDamage and
        // the MAX_DAMAGE component set in updateAttributes replace it per stack.
        super(new Item.Properties().stacksTo(1).durability(100));
    }

    @Override
    public int getEnchantmentValue() {
        // The enchantability is fixed at 15 and does not depend on the materials.
        return 15;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The same item in the same slot returns false, so the frequent component rewrites during
        // drawing (custom model data, custom data) don't replay the swap animation.
        if (oldStack.getItem() == newStack.getItem() && !slotChanged) return false;
        return super.shouldCauseReequipAnimation(oldStack, newStack, slotChanged);
    }

    @Override
    public void onUseTick(Level level, LivingEntity entityLiving, ItemStack stack, int count) {
        CompoundTag tags = getToolData(stack);

        // A bow counts as unusable when flagged broken or once damage reaches max damage minus
        // one; since max damage always carries a +1, the threshold is the point at which the
        // summed durability is used up.
        if (tags.getBoolean("is_broken") || stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            entityLiving.stopUsingItem(); // Zwingt die KI/Spieler, das Zielen sofort abzubrechen
            return;
        }

        // Vanilla draw handling only runs for a usable bow; the broken branch above returns before
        // it and before any model-data update.
        super.onUseTick(level, entityLiving, stack, count);

        // Ticks held so far: use duration minus the remaining count, e.g. 72000 - 71960 = 40.
        int drawDuration = this.getUseDuration(stack, entityLiving) - count;
        float drawMult = getDrawSpeedMultiplier(entityLiving, stack);
        // Draw progress is ticks times the multiplier over 400, capped at 1; e.g. 40 ticks with a
        // multiplier of 2.025 gives 81/400 = 0.2025.
        float progress = Math.min(1.0f, (drawDuration * drawMult) / 400.0f);

        CustomModelData customModelData = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0));
        // The stored model value is the progress in percent, so 20 reads back as 0.20.
        float currentProgress = customModelData.value() / 100.0f;

        // The component is only written when the new progress differs from the stored one by more
        // than 0.001; the write truncates, so 0.2025 is stored as 20.
        if (Math.abs(currentProgress - progress) > 0.001f) {
            stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData((int)(progress * 100.0f)));
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {
        CompoundTag tags = getToolData(stack);

        // A broken bow returns here without calling super, so no arrow is fired and the pull stage
        // is not touched.
        if (tags.getBoolean("is_broken") || stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            return;
        }

        // Super may add damage to the stack, which is why the damage threshold is checked again
        // after it.
        super.releaseUsing(stack, worldIn, entityLiving, timeLeft);
        // The pull stage lives at the root of custom data, outside "JIB_Parts", and is only
        // written back when it is not already 0, so an idle release causes no component change.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag nbt = customData.copyTag();
        if (nbt.getInt("bow_pull_stage") != 0) {
            nbt.putInt("bow_pull_stage", 0);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
        }

        // The shot may have pushed damage to the threshold, so the broken flag is set here;
        // setToolData then runs updateAttributes, which strips modifiers and moves the
        // enchantments aside.
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            CompoundTag data = getToolData(stack);
            data.putBoolean("is_broken", true);
            setToolData(stack, data);
        }
    }

    /**
     * Entity-free variant: the bonus comes from the "total_draw_speed" stored in the parts data.
     */
    public static float getDrawSpeedMultiplier(ItemStack stack) {
        return getDrawSpeedMultiplier(null, stack);
    }

    /**
     * Returns 0.025 plus a bonus, and 1.0 for any other item. Without an entity the bonus is
     * stored total_draw_speed / 20 (e.g. 10 gives 0.025 + 0.5 = 0.525). With an entity it is the
     * draw_speed attribute value minus its base, i.e. only the modifiers on that entity, which
     * include the main-hand modifier from updateAttributes. When the attribute is not registered
     * or the entity lacks it, the bonus stays 0 and 0.025 is returned.
     */
    public static float getDrawSpeedMultiplier(LivingEntity player, ItemStack stack) {
        if (!(stack.getItem() instanceof ModularBowItem)) return 1.0f;

        double bonus = 0.0;

        if (player == null) {
            CompoundTag tags = getToolData(stack);
            if (!tags.isEmpty()) {
                bonus = tags.getDouble("total_draw_speed") / 20.0;
            }
        } else {
            Optional<Attribute> opt = BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:draw_speed"));
            if (opt.isPresent()) {
                Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(opt.get());
                if (player.getAttributes().hasAttribute(holder)) {
                    double val = player.getAttributeValue(holder);
                    double base = player.getAttributeBaseValue(holder);
                    bonus = (val - base);
                }
            }
        }

        return 0.025f + (float) bonus;
    }

    public static float getShootPowerBonus(ItemStack stack) {
        return getShootPowerBonus(null, stack);
    }

    /**
     * For another item the result is 0. When an entity has the shoot_power attribute, its value
     * minus the base wins, even if that is 0. Otherwise, or without an entity, it falls back to
     * the stored "total_shoot_power", and 0 when the parts data is empty.
     */
    public static float getShootPowerBonus(LivingEntity player, ItemStack stack) {
        if (!(stack.getItem() instanceof ModularBowItem)) return 0.0f;

        if (player != null) {
            Optional<Attribute> opt = BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:shoot_power"));
            if (opt.isPresent()) {
                Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(opt.get());
                if (player.getAttributes().hasAttribute(holder)) {
                    double val = player.getAttributeValue(holder);
                    double base = player.getAttributeBaseValue(holder);
                    return (float) (val - base);
                }
            }
        }

        CompoundTag tags = getToolData(stack);
        if (tags.isEmpty()) return 0.0f;
        return (float) tags.getDouble("total_shoot_power");
    }

    /**
     * Always uses the entity-free shoot power: 1 + power * 0.05, floored at 0.1. E.g. power 4
     * gives 1.2; power -20 gives 0, which is raised to 0.1.
     */
    public static float getArrowVelocityMultiplier(ItemStack stack) {
        if (!(stack.getItem() instanceof ModularBowItem)) return 1.0f;
        
        float baseVelocity = 1.0f; 
        float power = getShootPowerBonus(stack);
        
        // 1 punkt schnellere Geschwindigkeit (Faktor 0.05)
        float velocityBonus = power * 0.05f;
        
        return Math.max(0.1f, baseVelocity + velocityBonus);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // This runs on both sides on every tick, before the client check below.
        ModularToolItem.preGenerateShadowMaterials();

        // Everything below only runs on the server.
        if (worldIn.isClientSide()) return;
        CompoundTag tags = getToolData(stack);

        boolean changed = false;

        // If any of the three keys is missing, a flag is set so the data is rewritten; the rewrite
        // goes through setToolData, whose updateAttributes writes the "visual_" keys for the
        // optional slots.
        if (!tags.contains("visual_plating") || !tags.contains("visual_gem_socket") || !tags.contains("version_sync_10")) {
            tags.putBoolean("version_sync_10", true);
            changed = true;
        }

        // Builds a fingerprint of the modifier parts, e.g. 1 gem "a" and no platings gives
        // "1_0_a_"; any change in counts or ids alters it and forces a recalculation.
        StringBuilder hashBuilder = new StringBuilder();
        int currentGems = tags.getInt("gem_count");
        int currentPlatings = tags.getInt("plating_count");
        // A plating count of 0 falls back to "upgrade_count"; the same fallback is repeated in
        // getMaxDamage, updateAttributes and appendHoverText.
        if (currentPlatings == 0) currentPlatings = tags.getInt("upgrade_count");

        hashBuilder.append(currentGems).append("_").append(currentPlatings).append("_");

        for (int i = 1; i <= currentGems; i++) hashBuilder.append(tags.getString("gem_socket_" + i)).append("_");
        // Each plating index contributes both its "plating_i" and "upgrade_i" ids, so either key
        // family is tracked.
        for (int i = 1; i <= currentPlatings; i++) hashBuilder.append(tags.getString("plating_" + i)).append("_").append(tags.getString("upgrade_" + i)).append("_");

        String currentHash = hashBuilder.toString();
        String syncedHash = tags.getString("synced_parts_hash");

        if (!currentHash.equals(syncedHash)) {
            tags.putString("synced_parts_hash", currentHash);
            changed = true;
        }

        boolean isBroken = tags.getBoolean("is_broken");
        // Derived from damage so that lowering damage by other means also clears the flag below.
        boolean shouldBeBroken = stack.getDamageValue() >= stack.getMaxDamage() - 1;

        // The flag is only set when max damage is positive, so a zero max damage cannot mark a bow
        // broken.
        if (!isBroken && stack.getMaxDamage() > 0 && shouldBeBroken) {
            tags.putBoolean("is_broken", true);
            changed = true;
        }
        // Once damage falls below the threshold, the flag is cleared and the rewrite lets
        // updateAttributes bring back the enchantments and modifiers.
        if (isBroken && !shouldBeBroken) {
            tags.putBoolean("is_broken", false);
            changed = true;
        }

        // Writes only when the stack already holds a non-empty "JIB_Parts" compound, so an
        // unfinished bow never gets parts data created here.
        if (changed && !getToolData(stack).isEmpty()) setToolData(stack, tags);

        boolean isUsing = false;
        if (entityIn instanceof LivingEntity l) {
            // "In use" needs the entity to be using an item of this type that is either in the
            // selected slot or is this exact stack instance in the offhand (a reference
            // comparison).
            if (l.isUsingItem() && l.getUseItem().getItem() == stack.getItem() && (isSelected || l.getOffhandItem() == stack)) {
                isUsing = true;
            }
        }

        // When the bow is not being drawn, any leftover draw progress in custom model data is
        // reset to 0, so the drawn look goes away after release or a slot switch.
        if (!isUsing) {
            CustomModelData cmd = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0));
            if (cmd.value() > 0) {
                stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0));
            }
        }
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        CompoundTag tags = getToolData(stack);
        // A broken bow takes no more damage and only delegates to super.
        if (tags.getBoolean("is_broken")) return super.hurtEnemy(stack, target, attacker);

        // A bow already at the threshold is flagged broken instead of taking damage, so the hit
        // never brings the stack to full max damage.
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            tags.putBoolean("is_broken", true);
            setToolData(stack, tags);
            return super.hurtEnemy(stack, target, attacker);
        }

        // One point of wear per hit, charged to the main hand, and then the threshold is checked
        // again.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            tags.putBoolean("is_broken", true);
            setToolData(stack, tags);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level worldIn, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        CompoundTag tags = getToolData(stack);
        // A broken bow takes no wear when breaking blocks and reports false.
        if (tags.getBoolean("is_broken")) return false;

        // Wear is only charged on the server and for blocks whose destroy speed is not 0, so
        // blocks that break instantly cost nothing.
        if (!worldIn.isClientSide && state.getDestroySpeed(worldIn, pos) != 0.0F) {
            if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
                tags.putBoolean("is_broken", true);
                setToolData(stack, tags);
                return false;
            }
            stack.hurtAndBreak(1, entityLiving, EquipmentSlot.MAINHAND);
            if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
                tags.putBoolean("is_broken", true);
                setToolData(stack, tags);
            }
        }
        // Returns true also on the client and for instantly broken blocks, where no wear was
        // charged.
        return true;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        CompoundTag tags = getToolData(stack);
        if (tags.isEmpty()) return 100 + 1;

        ToolTemplateData template = BlacksmithDataManager.TOOLS.get(getToolTemplateId());
        if (template == null) return 100 + 1;

        int baseDurability = 100;

        // A required slot only counts if its material exists and defines stats for that very part
        // name.
        for (String partName : template.slots.values()) {
            String matId = tags.getString(partName);
            if (!matId.isEmpty() && BlacksmithDataManager.MATERIALS.containsKey(matId) && BlacksmithDataManager.MATERIALS.get(matId).parts.containsKey(partName)) {
                baseDurability += BlacksmithDataManager.MATERIALS.get(matId).parts.get(partName).bonus_durability;
            }
        }

        int currentGems = tags.getInt("gem_count");
        int currentPlatings = tags.getInt("plating_count");
        if (currentPlatings == 0) currentPlatings = tags.getInt("upgrade_count");

        // Optional slots may be absent from the template; only "gem_socket", "plating" and
        // "upgrade" take a count, and any other name uses the single-key path.
        if (template.optional_slots != null) {
            for (String slotName : template.optional_slots.values()) {

                int modCount = 0;
                if (slotName.equals("gem_socket")) modCount = currentGems;
                else if (slotName.equals("plating") || slotName.equals("upgrade")) modCount = currentPlatings;

                // With a count of 0 the slot reads its unnumbered key; ids starting with "#" are
                // skipped.
                if (modCount == 0) {
                    String matId = tags.getString(slotName);
                    if (!matId.isEmpty() && !matId.startsWith("#") && BlacksmithDataManager.MATERIALS.containsKey(matId) && BlacksmithDataManager.MATERIALS.get(matId).parts.containsKey(slotName)) {
                        baseDurability += BlacksmithDataManager.MATERIALS.get(matId).parts.get(slotName).bonus_durability;
                    }
                } else {
                    // With a count of n, keys "slot_1" to "slot_n" are read, and slot 1 falls back
                    // to the unnumbered key; e.g. gem_count 2 reads gem_socket_1 and gem_socket_2.
                    for (int i = 1; i <= modCount; i++) {
                        String matId = tags.getString(slotName + "_" + i);
                        if (matId.isEmpty() && i == 1) matId = tags.getString(slotName);

                        if (!matId.isEmpty() && !matId.startsWith("#")) {
                            MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                            if (matData != null && matData.parts.containsKey(slotName)) {
                                baseDurability += matData.parts.get(slotName).bonus_durability;
                            }
                        }
                    }
                }
            }
        }
        // The final +1 matches the +1 in updateAttributes and gives the one-point margin that the
        // broken checks rely on.
        return baseDurability + 1;
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // Returns false for every repair item, so the vanilla item-based repair path does not
        // apply to this bow.
        return false;
    }

    /**
     * Returns a copy of the "JIB_Parts" compound (copyTag copies), or a new empty tag, and never
     * null; changes only reach the stack through setToolData.
     */
    public static CompoundTag getToolData(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        if (tag.contains("JIB_Parts")) return tag.getCompound("JIB_Parts");
        return new CompoundTag();
    }

    /**
     * The whole custom data is copied and only "JIB_Parts" is replaced, so keys like
     * "bow_pull_stage" survive; every call ends in a full recalculation.
     */
    public static void setToolData(ItemStack stack, CompoundTag data) {
        CompoundTag base = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        base.put("JIB_Parts", data);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(base));
        updateAttributes(stack);
    }

    /**
     * Recomputes all stats from the stored part ids. Required slots and optional slots are summed
     * the same way, totals and affixes are stored back into the parts data, and then the
     * durability, attribute and enchantment components follow from them. The method does nothing
     * for other items, a missing template or empty parts data.
     */
    public static void updateAttributes(ItemStack stack) {
        if (stack.getItem() instanceof ModularBowItem modularItem) {
            ModularToolItem.preGenerateShadowMaterials();

            CompoundTag data = getToolData(stack);

            // Template je nach verwendetem Item holen
            String templateId = modularItem.getToolTemplateId();
            ToolTemplateData template = BlacksmithDataManager.TOOLS.get(templateId);

            if (template == null || data.isEmpty()) return;

            // Read before the recalculation; it decides below whether modifiers are built or
            // cleared.
            boolean isBroken = data.getBoolean("is_broken");

            int currentGems = data.getInt("gem_count");
            int currentPlatings = data.getInt("plating_count");
            if (currentPlatings == 0) currentPlatings = data.getInt("upgrade_count");

            // Accumulators for the stored totals; durability starts at 0 here, unlike the base of
            // 100 in getMaxDamage.
            double totalAttackRange = 0.0, totalAttackKnockback = 0.0, totalCritChance = 0.0, totalCritDamage = 0.0, totalLifeSteal = 0.0, totalDrawSpeed = 0.0, totalShootPower = 0.0;
            int totalDurability = 0, maxGemSlots = 0, maxPlatingSlots = 0;

            String mainMaterial = "";
            String bindingMaterial = "";

            java.util.Map<String, Integer> calculatedAffixesMap = new java.util.HashMap<>();

            for (java.util.Map.Entry<String, String> entry : template.slots.entrySet()) {
                String partName = entry.getValue();
                String matId = data.getString(partName);

                // The main and binding materials are picked by substrings of the part name; when
                // several parts match, the last one in map order wins. They are only used as
                // colour sources for empty optional slots.
                if (partName.contains("arm") || partName.contains("body")) mainMaterial = matId;
                if (partName.contains("binding") || partName.contains("guard")) bindingMaterial = matId;

                // Ids starting with "#" have the same form as the colour ids written below and are
                // never looked up as materials.
                if (!matId.isEmpty() && !matId.startsWith("#")) {
                    MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                    if (matData != null && matData.parts.containsKey(partName)) {
                        PartStats stats = matData.parts.get(partName);
                        totalDurability += stats.bonus_durability;
                        maxGemSlots += stats.gem_slots;
                        maxPlatingSlots += stats.plating_slots;
                        // Attack range takes in both bonus_attack and bonus_attack_range.
                        totalAttackRange += stats.bonus_attack + stats.bonus_attack_range;
                        totalAttackKnockback += stats.bonus_attack_knockback;
                        totalCritChance += stats.bonus_crit_chance;
                        totalCritDamage += stats.bonus_crit_damage;
                        totalLifeSteal += stats.bonus_life_steal;
                        totalDrawSpeed += stats.bonus_draw_speed;
                        totalShootPower += stats.bonus_shoot_power;

                        if (stats.affixes != null) {
                            for (java.util.Map.Entry<String, ?> affEntry : stats.affixes.entrySet()) {
                                String affId = affEntry.getKey();
                                int lvl = parseAffixLevel(affEntry.getValue());
                                // Affix levels are summed across parts; e.g. two parts that each
                                // give the same affix at level 2 produce 4.
                                calculatedAffixesMap.put(affId, calculatedAffixesMap.getOrDefault(affId, 0) + lvl);
                            }
                        }
                    }
                }
            }

            if (template.optional_slots != null) {
                for (java.util.Map.Entry<String, String> entry : template.optional_slots.entrySet()) {
                    String slotName = entry.getValue();

                    String activeMatId = data.getString(slotName);
                    // A filled optional slot shows its own material.
                    if (!activeMatId.isEmpty() && !activeMatId.startsWith("#")) {
                        data.putString("visual_" + slotName, activeMatId);
                    } else {
                        // An empty plating or upgrade slot takes the main material's colour; every
                        // other slot takes the binding material's.
                        String baseMatId = (slotName.equals("plating") || slotName.equals("upgrade")) ? mainMaterial : bindingMaterial;
                        MaterialData baseMatData = BlacksmithDataManager.MATERIALS.get(baseMatId);
                        if (baseMatData != null) {
                            int color = baseMatData.color_int;
                            // Each channel is scaled to 40% and truncated; e.g. 0xFF8040 gives r
                            // 102, g 51, b 25, stored as "#663319".
                            int r = (int)(((color >> 16) & 0xFF) * 0.4f);
                            int g = (int)(((color >> 8) & 0xFF) * 0.4f);
                            int b = (int)((color & 0xFF) * 0.4f);
                            int dullColor = (r << 16) | (g << 8) | b;
                            String pseudoId = String.format("#%06X", dullColor);
                            data.putString("visual_" + slotName, pseudoId);
                        }
                    }

                    // The count chooses between the single-key path and the numbered keys, just as
                    // in getMaxDamage.
                    int modCount = 0;
                    if (slotName.equals("gem_socket")) modCount = currentGems;
                    else if (slotName.equals("plating") || slotName.equals("upgrade")) modCount = currentPlatings;

                    if (modCount == 0) {
                        String matId = data.getString(slotName);
                        if (!matId.isEmpty() && !matId.startsWith("#")) {
                            MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                            if (matData != null && matData.parts.containsKey(slotName)) {
                                PartStats stats = matData.parts.get(slotName);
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
                                    for (java.util.Map.Entry<String, ?> affEntry : stats.affixes.entrySet()) {
                                        String affId = affEntry.getKey();
                                        int lvl = parseAffixLevel(affEntry.getValue());
                                        calculatedAffixesMap.put(affId, calculatedAffixesMap.getOrDefault(affId, 0) + lvl);
                                    }
                                }
                            }
                        }
                    } else {
                        // All n numbered slots are summed here with no cap at max slots; only the
                        // tooltip limits its list to the max.
                        for (int i = 1; i <= modCount; i++) {
                            String matId = data.getString(slotName + "_" + i);
                            if (matId.isEmpty() && i == 1) matId = data.getString(slotName);

                            if (!matId.isEmpty() && !matId.startsWith("#")) {
                                MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                                if (matData != null && matData.parts.containsKey(slotName)) {
                                    PartStats stats = matData.parts.get(slotName);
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
                                        for (java.util.Map.Entry<String, ?> affEntry : stats.affixes.entrySet()) {
                                            String affId = affEntry.getKey();
                                            int lvl = parseAffixLevel(affEntry.getValue());
                                            calculatedAffixesMap.put(affId, calculatedAffixesMap.getOrDefault(affId, 0) + lvl);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // These stored totals are what getDrawSpeedMultiplier and getShootPowerBonus read when
            // no entity is given, and the slot maxima feed the tooltip header.
            data.putDouble("total_attack_range", totalAttackRange);
            data.putDouble("total_attack_knockback", totalAttackKnockback);
            data.putDouble("total_crit_chance", totalCritChance);
            data.putDouble("total_crit_damage", totalCritDamage);
            data.putDouble("total_life_steal", totalLifeSteal);
            data.putDouble("total_draw_speed", totalDrawSpeed);
            data.putDouble("total_shoot_power", totalShootPower);

            data.putInt("max_gem_slots", maxGemSlots);
            data.putInt("max_plating_slots", maxPlatingSlots);

            // The affix tag is rebuilt from scratch, so affixes from removed parts disappear
            // rather than lingering.
            CompoundTag affixesTag = new CompoundTag();
            for (java.util.Map.Entry<String, Integer> e : calculatedAffixesMap.entrySet()) {
                affixesTag.putInt(e.getKey(), e.getValue());
            }
            data.put("calculated_affixes", affixesTag);

            // The write goes to the component directly instead of through setToolData, since
            // setToolData would call this method again.
            CompoundTag base = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            base.put("JIB_Parts", data);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(base));

            // MAX_DAMAGE is only set when the parts give positive durability, as their sum plus 1
            // without the base 100; otherwise the existing value stays.
            if (totalDurability > 0) {
                stack.set(DataComponents.MAX_DAMAGE, totalDurability + 1);

                // Nur setzen, wenn das DAMAGE Component noch nicht existiert
                if (!stack.has(DataComponents.DAMAGE)) {
                    // Damage starts at 0 only when the component is absent, so existing wear is
                    // kept across recalculations.
                    stack.set(DataComponents.DAMAGE, 0);
                }
            }

            if (isBroken) {
                // A broken bow gets an empty modifier list and a tool component with no rules,
                // speed 1 and 1 damage per block.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder().build());
                stack.set(DataComponents.TOOL, new net.minecraft.world.item.component.Tool(new java.util.ArrayList<>(), 1.0F, 1));
                // The enchantments wait aside while the bow is broken and come back with the repair
                if (stack.has(DataComponents.ENCHANTMENTS)) stack.set(DataComponents.STORED_ENCHANTMENTS, stack.remove(DataComponents.ENCHANTMENTS));
            } else {
                // Going the other way, a working bow gets its enchantments back from stored
                // enchantments.
                if (stack.has(DataComponents.STORED_ENCHANTMENTS)) stack.set(DataComponents.ENCHANTMENTS, stack.remove(DataComponents.STORED_ENCHANTMENTS));
                ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
                // Each nonzero total becomes one ADD_VALUE modifier with a fixed id, limited to
                // the main hand; zero totals add nothing. A bow held in the offhand therefore adds
                // no attributes, and the entity-based multipliers see no bonus from it.
                if (totalAttackRange != 0) builder.add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_attack_range"), totalAttackRange, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
                if (totalAttackKnockback != 0) builder.add(Attributes.ATTACK_KNOCKBACK, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_attack_knockback"), totalAttackKnockback, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
                if (totalCritChance != 0) {
                    // Copied into local variables so the lambda can capture them; each custom
                    // attribute is only added if it is registered.
                    double finalCritChance = totalCritChance;
                    BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_chance")).map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_crit_chance"), finalCritChance, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                }
                if (totalCritDamage != 0) {
                    double finalCritDamage = totalCritDamage;
                    BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_damage")).map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_crit_damage"), finalCritDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                }
                if (totalLifeSteal != 0) {
                    double finalLifeSteal = totalLifeSteal;
                    BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:life_steal")).map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_life_steal"), finalLifeSteal, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                }
                if (totalDrawSpeed != 0) {
                    double finalDrawSpeed = totalDrawSpeed;
                    BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:draw_speed")).map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_draw_speed"), finalDrawSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                }
                if (totalShootPower != 0) {
                    double finalShootPower = totalShootPower;
                    BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:shoot_power")).map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder).ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_shoot_power"), finalShootPower, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
                }

                // The whole modifier component is replaced, so earlier modifiers never stack with
                // the new ones.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());
            }
        }
    }

    /**
     * Roman numerals for 1 to 100, e.g. 14 becomes "X" then "IV", giving "XIV"; values of 0 or
     * below give an empty string, and values above 100 give plain digits.
     */
    private static String toRoman(int number) {
        if (number <= 0) return "";
        if (number > 100) return String.valueOf(number);

        int[] values = {100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] letters = {"C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (number >= values[i]) {
                number -= values[i];
                roman.append(letters[i]);
            }
        }
        return roman.toString();
    }

    // Parses any affix value (number, string, or Map-like) into a level, defaulting to 1
    private static int parseAffixLevel(Object affVal) {
        if (affVal == null) return 1;
        if (affVal instanceof Number n) return n.intValue();
        if (affVal instanceof Map<?, ?> m) {
            Object levelObj = m.get("level");
            if (levelObj == null) levelObj = m.get("Level");
            if (levelObj instanceof Number ln) return ln.intValue();
            if (levelObj != null) {
                // A Map entry that is not a Number is parsed from its text; parse errors are
                // ignored and the remaining steps continue.
                try { return (int) Double.parseDouble(levelObj.toString()); } catch (Exception e) {}
            }
        }
        try {
            // getField only finds public fields; when no such field exists the exception is
            // swallowed and the next step runs.
            java.lang.reflect.Field f = affVal.getClass().getField("level");
            Object v = f.get(affVal);
            if (v instanceof Number nv) return nv.intValue();
        } catch (Exception e) {}
        try {
            java.lang.reflect.Field f = affVal.getClass().getField("Level");
            Object v = f.get(affVal);
            if (v instanceof Number nv) return nv.intValue();
        } catch (Exception e) {}

        String s = String.valueOf(affVal).trim();
        // Only digits with an optional all-zero fraction match, so "2.5" falls through to the
        // pattern step and then to 1.
        if (s.matches("^[0-9]+(\\.0+)?$")) {
            try { return (int) Double.parseDouble(s); } catch (Exception e) {}
        }

        try {
            // E.g. the Map form "{level=3}" or a JSON-like "\"level\": 3" yields 3.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"?level\"?\\s*[:=]\\s*([0-9]+)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(s);
            if (m.find()) return Integer.parseInt(m.group(1));
        } catch (Exception e) {}

        return 1;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flagIn) {
        // The vanilla bow lines come first; this method only appends.
        super.appendHoverText(stack, context, tooltip, flagIn);
        CompoundTag tags = getToolData(stack);

        // A bow with no parts data shows only the "unfinished" line.
        if (tags.isEmpty()) {
            tooltip.add(Component.translatable("tooltip.just_in_blacksmith.unfinished").withStyle(ChatFormatting.RED));
            return;
        }

        boolean isBroken = tags.getBoolean("is_broken");
        int currentGems = tags.getInt("gem_count");
        int currentPlatings = tags.getInt("plating_count");
        if (currentPlatings == 0) currentPlatings = tags.getInt("upgrade_count");

        int maxGems = tags.getInt("max_gem_slots");
        int maxPlatings = tags.getInt("max_plating_slots");
        // Zero plating slots fall back to "max_upgrade_slots".
        if (maxPlatings == 0) maxPlatings = tags.getInt("max_upgrade_slots");

        // Template dynamisch holen
        ToolTemplateData template = BlacksmithDataManager.TOOLS.get(getToolTemplateId());
        // Without a template no further lines appear, not even durability.
        if (template == null) return;

        // Shown durability removes the +1 margin, e.g. max damage 181 with damage 30 shows 150 /
        // 180; a max of 1 or less shows as 1.
        int maxDur = stack.getMaxDamage() > 1 ? stack.getMaxDamage() - 1 : 1;
        int currentDmg = stack.getDamageValue();
        int remainingDur = Math.max(0, maxDur - currentDmg);

        if (isBroken) {
            tooltip.add(Component.translatable("tooltip.just_in_blacksmith.broken").withStyle(ChatFormatting.DARK_RED));
            // A broken bow always shows 0 remaining, whatever its damage value.
            tooltip.add(Component.translatable("tooltip.just_in_blacksmith.durability", "0", String.valueOf(maxDur)).withStyle(ChatFormatting.RED));
        } else {
            tooltip.add(Component.translatable("tooltip.just_in_blacksmith.durability", String.valueOf(remainingDur), String.valueOf(maxDur)).withStyle(ChatFormatting.GREEN));
        }

        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.just_in_blacksmith.parts_title").withStyle(ChatFormatting.GRAY));

        // Part details are only listed while Shift is held; the affix summary below is always
        // shown.
        if (Screen.hasShiftDown()) {
            for (String partName : template.slots.values()) {
                String matId = tags.getString(partName);
                // Each filled required part gives a line like "  Part - Material [affixes]".
                if (!matId.isEmpty() && !matId.startsWith("#")) {
                    String partKey = "tooltip.just_in_blacksmith.part." + partName;
                    String matKey = "material." + matId.replace(":", ".");
                    MutableComponent partLine = Component.literal("  ").append(Component.translatable(partKey)).append(Component.literal(" - ")).append(Component.translatable(matKey));

                    MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                    if (matData != null && matData.parts.containsKey(partName)) {
                        PartStats stats = matData.parts.get(partName);
                        if (stats.affixes != null && !stats.affixes.isEmpty()) {
                            partLine.append(Component.literal(" [").withStyle(ChatFormatting.LIGHT_PURPLE));
                            boolean first = true;
                            for (java.util.Map.Entry<String, ?> affEntry : stats.affixes.entrySet()) {
                                if (!first) partLine.append(Component.literal(", ").withStyle(ChatFormatting.LIGHT_PURPLE));
                                String affId = affEntry.getKey();

                                int lvl = parseAffixLevel(affEntry.getValue());

                                MutableComponent affixText = Component.translatable("tooltip." + affId.replace(":", "."));
                                // Level 1 shows only the affix name; higher levels append a Roman
                                // numeral.
                                if (lvl > 1) affixText.append(Component.literal(" " + toRoman(lvl)));
                                partLine.append(affixText.withStyle(ChatFormatting.LIGHT_PURPLE));
                                first = false;
                            }
                            partLine.append(Component.literal("]").withStyle(ChatFormatting.LIGHT_PURPLE));
                        }
                    }
                    tooltip.add(partLine.withStyle(ChatFormatting.DARK_GRAY));
                }
            }

            if (template.optional_slots != null) {
                for (String slotName : template.optional_slots.values()) {

                    int modCount = 0;
                    int maxModCount = 0;
                    // Slots other than gem_socket, plating and upgrade keep a count and max of 0.
                    if (slotName.equals("gem_socket")) { modCount = currentGems; maxModCount = maxGems; }
                    else if (slotName.equals("plating") || slotName.equals("upgrade")) { modCount = currentPlatings; maxModCount = maxPlatings; }

                    // The LinkedHashMap keeps the first-seen order while duplicates are counted;
                    // e.g. sockets a, a, b list "a x2" then "b".
                    java.util.Map<String, Integer> materialCounts = new java.util.LinkedHashMap<>();

                    if (modCount == 0) {
                        String matId = tags.getString(slotName);
                        if (!matId.isEmpty() && !matId.startsWith("#")) {
                            materialCounts.put(matId, 1);
                        }
                    } else {
                        for (int i = 1; i <= modCount; i++) {
                            // Entries above the max slot count are not listed, though the header
                            // still shows the full count.
                            if (i <= maxModCount) {
                                String matId = tags.getString(slotName + "_" + i);
                                if (matId.isEmpty() && i == 1) matId = tags.getString(slotName);

                                if (!matId.isEmpty() && !matId.startsWith("#")) {
                                    materialCounts.put(matId, materialCounts.getOrDefault(matId, 0) + 1);
                                }
                            }
                        }
                    }

                    // A header appears when the slot has capacity, installed modifiers or a
                    // single-key material.
                    if (maxModCount > 0 || modCount > 0 || !materialCounts.isEmpty()) {
                        String partKey = "tooltip.just_in_blacksmith.part." + slotName;
                        MutableComponent header = Component.literal("  ").append(Component.translatable(partKey).withStyle(ChatFormatting.GOLD));

                        // The count is shown in red when installed modifiers exceed the maximum.
                        if (modCount > maxModCount) {
                            header.append(Component.literal(" ( " + modCount + " / " + maxModCount + " )").withStyle(ChatFormatting.RED));
                        } else {
                            header.append(Component.literal(" ( " + modCount + " / " + maxModCount + " )").withStyle(ChatFormatting.GOLD));
                        }
                        tooltip.add(header);

                        for (java.util.Map.Entry<String, Integer> entry : materialCounts.entrySet()) {
                            String matId = entry.getKey();
                            int count = entry.getValue();

                            MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);

                            MutableComponent matDisplayName = Component.literal(matId);
                            // Name lookup: an item ingredient uses that item's description; an
                            // unregistered or air item uses a built "item" key; a tag ingredient
                            // ("#") or no ingredient uses the material key. An ingredient that
                            // fails to parse leaves the raw id.
                            if (matData != null && matData.ingredient != null && !matData.ingredient.isEmpty()) {
                                String ingStr = matData.ingredient;
                                if (!ingStr.startsWith("#")) {
                                    ResourceLocation ingRes = ResourceLocation.tryParse(ingStr);
                                    if (ingRes != null) {
                                        var itemOpt = BuiltInRegistries.ITEM.getOptional(ingRes);
                                        if (itemOpt.isPresent() && itemOpt.get() != net.minecraft.world.item.Items.AIR) {
                                            matDisplayName = Component.translatable(itemOpt.get().getDescriptionId());
                                        } else {
                                            matDisplayName = Component.translatable(net.minecraft.Util.makeDescriptionId("item", ingRes));
                                        }
                                    }
                                } else {
                                    matDisplayName = Component.translatable("material." + matId.replace(":", "."));
                                }
                            } else {
                                matDisplayName = Component.translatable("material." + matId.replace(":", "."));
                            }

                            MutableComponent partLine = Component.literal("    - ").append(matDisplayName);
                            if (count > 1) partLine.append(Component.literal(" x" + count));

                            if (matData != null && matData.parts.containsKey(slotName)) {
                                PartStats stats = matData.parts.get(slotName);
                                if (stats.affixes != null && !stats.affixes.isEmpty()) {
                                    partLine.append(Component.literal(" [").withStyle(ChatFormatting.LIGHT_PURPLE));
                                    boolean first = true;
                                    for (java.util.Map.Entry<String, ?> affEntry : stats.affixes.entrySet()) {
                                        if (!first) partLine.append(Component.literal(", ").withStyle(ChatFormatting.LIGHT_PURPLE));
                                        String affId = affEntry.getKey();

                                        int lvlPerMod = parseAffixLevel(affEntry.getValue());

                                        // The shown level is the per-part level times the count,
                                        // e.g. level 1 on three identical gems shows "III".
                                        int totalLvl = lvlPerMod * count;

                                        MutableComponent affixText = Component.translatable("tooltip." + affId.replace(":", "."));
                                        if (totalLvl > 1) affixText.append(Component.literal(" " + toRoman(totalLvl)));
                                        partLine.append(affixText.withStyle(ChatFormatting.LIGHT_PURPLE));
                                        first = false;
                                    }
                                    partLine.append(Component.literal("]").withStyle(ChatFormatting.LIGHT_PURPLE));
                                }
                            }
                            tooltip.add(partLine.withStyle(ChatFormatting.YELLOW));
                        }
                    }
                }
            }
        }

        tooltip.add(Component.empty());
        // These are the sums stored by updateAttributes; on a broken bow they are shown in dark
        // gray.
        if (tags.contains("calculated_affixes")) {
            CompoundTag affs = tags.getCompound("calculated_affixes");
            if (affs != null && !affs.isEmpty()) {
                tooltip.add(Component.translatable("tooltip.just_in_blacksmith.affixes_title").withStyle(ChatFormatting.DARK_PURPLE));
                for (String affId : affs.getAllKeys()) {
                    int lvl = 1;
                    try { lvl = affs.getInt(affId); } catch (Exception e) { lvl = 1; }
                    // A level of 0 or below is shown as 1.
                    if (lvl <= 0) lvl = 1;

                    String affKey = "tooltip." + affId.replace(":", ".");
                    String descKey = "desc." + affId.replace(":", ".");
                    String roman = lvl > 1 ? " " + toRoman(lvl) : "";
                    tooltip.add(Component.literal("  ").append(Component.translatable(affKey)).append(Component.literal(roman)).withStyle(isBroken ? ChatFormatting.DARK_GRAY : ChatFormatting.LIGHT_PURPLE));
                    // Affix descriptions are only shown while Control is held.
                    if (Screen.hasControlDown()) {
                        tooltip.add(Component.literal("    ").append(Component.translatable(descKey)).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                    }
                }
            }
        }
        tooltip.add(Component.empty());
    }
}
