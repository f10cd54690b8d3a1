/*
 * Implements a tool item whose stats come from materials installed into template slots, stored in
 * the stack's custom data under JIB_Parts. setToolData writes the part tag and then
 * updateAttributes recomputes stat totals, shadow visuals, merged affix levels, durability,
 * attribute modifiers and mining rules from BlacksmithDataManager's TOOLS and MATERIALS tables.
 * Inventory ticks, hits and block breaks keep an is_broken flag in step with damage. The last
 * point of durability is reserved, so these paths stop one point short and mark the tool broken.
 * The tooltip reads the stored part tag and derived totals back to list durability, parts and
 * affixes.
 */
package net.mcreator.justinblacksmith;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each instance is bound to one template id. All per-tool state lives in the stack's custom data,
 * not in fields.
 */
public class ModularToolItem extends Item {
    /**
     * Raw template id given at construction. It may be null or lack the namespace or the modular_
     * prefix, which getToolTemplateId fills in.
     */
    private final String toolTemplateId;

    /**
     * Forces single stacking and a default durability of 100. That default holds until
     * updateAttributes sets MAX_DAMAGE from part bonuses.
     */
    public ModularToolItem(Item.Properties properties, String templateId) {
        super(properties.stacksTo(1).durability(100));
        this.toolTemplateId = templateId;
    }

    /**
     * Normalizes the raw id into a TOOLS key: null gives the sword template, a bare id gets the
     * just_in_blacksmith namespace, and a missing modular_ prefix is inserted after that
     * namespace. For example pickaxe becomes just_in_blacksmith:pickaxe and then
     * just_in_blacksmith:modular_pickaxe. An id in another namespace without modular_ is left
     * unchanged, because the replace finds nothing.
     */
    public String getToolTemplateId() {
        String id = this.toolTemplateId;
        if (id == null) return "just_in_blacksmith:modular_sword";
        if (!id.contains(":")) id = "just_in_blacksmith:" + id;
        if (!id.contains("modular_")) id = id.replace("just_in_blacksmith:", "just_in_blacksmith:modular_");
        return id;
    }

    /**
     * Converts a level to Roman numerals by greedy subtraction over the value table, largest
     * first, so 14 takes X and then IV to give XIV. Zero or negative gives an empty string, and
     * anything above 100 falls back to decimal digits since the table stops at C.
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

    /**
     * Reads an affix level from whatever shape the loaded data has. It tries, in order, a number,
     * a map with level or Level, a public level or Level field, a plain numeric string, and a
     * level pattern inside the text. Null and anything unmatched count as level 1. A Number is
     * truncated, so 2.7 gives 2, and no lower bound is applied, so zero or negative values pass
     * through.
     */
    private static int parseAffixLevel(Object affixValue) {
        if (affixValue == null) return 1;
        if (affixValue instanceof Number num) return num.intValue();

        // Handle maps holding a "level" entry
        if (affixValue instanceof java.util.Map<?, ?> map) {
            Object lvl = map.get("level");
            if (lvl == null) lvl = map.get("Level");
            if (lvl instanceof Number levelNum) return levelNum.intValue();
            // A non-numeric entry such as the string 3.0 is parsed as a double and truncated. A
            // parse failure falls through to the later attempts.
            if (lvl != null) {
                try { return (int) Double.parseDouble(lvl.toString()); } catch(Exception ignored) {}
            }
        }

        // 2. Try reflection for object fields
        try {
            // getField finds only public fields, inherited ones included. A missing field throws,
            // and the exception is swallowed so the next attempt runs.
            java.lang.reflect.Field field = affixValue.getClass().getField("level");
            Object val = field.get(affixValue);
            if (val instanceof Number levelNum) return levelNum.intValue();
        } catch (Exception ignored) {}

        try {
            java.lang.reflect.Field field = affixValue.getClass().getField("Level");
            Object val = field.get(affixValue);
            if (val instanceof Number levelNum) return levelNum.intValue();
        } catch (Exception ignored) {}

        // 3. String Parsing Fallbacks

        // 3a. If it's just a number as a string (e.g. "5" or "6.0")
        String str = String.valueOf(affixValue).trim();
        // Only whole numbers with an optional all-zero fraction pass, so 6.0 gives 6 while 6.5
        // skips ahead to the pattern search.
        if (str.matches("^[0-9]+(\\.0+)?$")) {
            try { return (int) Double.parseDouble(str); } catch (Exception ignored) {}
        }

        // 3b. Regex for level patterns inside string
        try {
            // Matches "level": 1, level:1, "level"=1
            java.util.regex.Pattern p = java.util.regex.Pattern.compile("\"?level\"?\\s*[:=]\\s*([0-9]+)", java.util.regex.Pattern.CASE_INSENSITIVE);
            java.util.regex.Matcher m = p.matcher(str);
            if (m.find()) return Integer.parseInt(m.group(1));
        } catch (Exception ignored) {}
        
        // Default when no attempt produced a level.
        return 1;
    }

    /**
     * Registers a darkened shadow material for every real material, so the pseudo ids that
     * updateAttributes writes into visual_ entries resolve to entries in MATERIALS. Each channel
     * is scaled by 0.4 and truncated: color 0xFF8040 gives 102, 51 and 25, and the id #663319. Ids
     * already starting with # are skipped, so shadows are never shadowed again, and an existing
     * entry under the same id is kept.
     */
    public static void preGenerateShadowMaterials() {
        if (BlacksmithDataManager.MATERIALS.isEmpty()) return;
        // Iterating over a snapshot of the keys lets the loop add entries to MATERIALS without
        // disturbing its own iteration.
        java.util.List<String> baseMaterialIds = new java.util.ArrayList<>(BlacksmithDataManager.MATERIALS.keySet());
        for (String baseMat : baseMaterialIds) {
            if (baseMat != null && !baseMat.startsWith("#")) {
                BlacksmithDataManager.MaterialData baseData = BlacksmithDataManager.MATERIALS.get(baseMat);
                if (baseData != null) {
                    int c = baseData.color_int;
                    int r = (int)(((c >> 16) & 0xFF) * 0.4f);
                    int g = (int)(((c >> 8) & 0xFF) * 0.4f);
                    int b = (int)((c & 0xFF) * 0.4f);
                    int darkenedColor = (r << 16) | (g << 8) | b;
                    String pseudoId = String.format("#%06X", darkenedColor);
                    if (!BlacksmithDataManager.MATERIALS.containsKey(pseudoId)) {
                        // The shadow has no ingredient and an empty parts map, so every stat loop
                        // that checks parts.containsKey adds nothing for it.
                        BlacksmithDataManager.MaterialData shadowMat = new BlacksmithDataManager.MaterialData();
                        shadowMat.material_id = pseudoId;
                        shadowMat.ingredient = "";
                        shadowMat.color = pseudoId;
                        shadowMat.color_int = darkenedColor;
                        shadowMat.parts = new java.util.HashMap<>();
                        BlacksmithDataManager.MATERIALS.put(pseudoId, shadowMat);
                    }
                }
            }
        }
    }

    /**
     * Registers shadows on both sides on every inventory tick. Then, on the server only, it brings
     * the stored part tag in line with the stack. It writes back only when something differs,
     * because each write also rebuilds components through updateAttributes.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Always ensure shadow materials exist for rendering lookups
        preGenerateShadowMaterials();
        if (!level.isClientSide()) {
            // getToolData returns a copy, so the edits below reach the stack only through
            // setToolData at the end.
            CompoundTag toolData = getToolData(stack);

            // 1. Force rebuild if tool is from an old version
            boolean changed = false;
            // A tool missing either visual key or the sync marker gets the marker and a forced
            // write. That write runs updateAttributes, which fills in the visual_ entries for the
            // template's optional slots.
            if (!toolData.contains("visual_plating") || !toolData.contains("visual_gem_socket") || !toolData.contains("version_sync_10")) {
                toolData.putBoolean("version_sync_10", true);
                changed = true;
            }

            // 2. Detect part changes via a hash of the installed parts
            StringBuilder hashBuilder = new StringBuilder();
            // Absent counts read as zero, so a tool without gems puts 0 into the key.
            int currentGems = toolData.getInt("gem_count");
            int currentPlatings = toolData.getInt("plating_count");
            // A zero plating_count falls back to upgrade_count, so data stored under the upgrade
            // names is counted as plating.
            if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

            // The key lists both counts and then every socket and plating id, reading both the
            // plating_ and upgrade_ keys for each index. One gem x:ruby and no platings gives
            // 1_0_x:ruby_. Installing or removing any counted part changes the key and so triggers
            // a rebuild.
            hashBuilder.append(currentGems).append("_").append(currentPlatings).append("_");
            for(int i=1; i<=currentGems; i++) hashBuilder.append(toolData.getString("gem_socket_" + i)).append("_");
            for(int i=1; i<=currentPlatings; i++) {
                hashBuilder.append(toolData.getString("plating_" + i)).append("_");
                hashBuilder.append(toolData.getString("upgrade_" + i)).append("_");
            }
            String currentHash = hashBuilder.toString();
            // synced_parts_hash is written only here, so a mismatch means the parts changed since
            // the last rebuild.
            String syncedHash = toolData.getString("synced_parts_hash");
            if (!currentHash.equals(syncedHash)) {
                toolData.putString("synced_parts_hash", currentHash);
                changed = true;
            }

            // 3. Sync broken status with durability
            boolean isBroken = toolData.getBoolean("is_broken");
            // A tool counts as broken once damage reaches the reserved last point, max minus one;
            // with MAX_DAMAGE 101 that is damage 100. The maxDamage above zero check keeps stacks
            // with no durability from being marked.
            if (!isBroken && stack.getMaxDamage() > 0 && stack.getDamageValue() >= stack.getMaxDamage() - 1) {
                toolData.putBoolean("is_broken", true);
                changed = true;
            }
            // Once damage drops below that point again, for instance after a repair, the flag
            // clears so updateAttributes restores modifiers and enchantments.
            if (isBroken && stack.getDamageValue() < stack.getMaxDamage() - 1) {
                toolData.putBoolean("is_broken", false);
                changed = true;
            }

            // Stacks without a part tag are left alone, so an unfinished tool never gains a
            // JIB_Parts tag holding only sync keys.
            if (changed && !getToolData(stack).isEmpty()) {
                setToolData(stack, toolData);
            }
        }
    }

    /**
     * A broken tool takes no durability loss and only defers to the base behaviour. Otherwise each
     * hit spends one point, but never past the reserved point. At damage max minus one the tool is
     * marked broken instead of hurt, and a hit that lands on that point marks it broken right
     * after.
     */
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        CompoundTag toolData = getToolData(stack);
        if (toolData.getBoolean("is_broken")) return super.hurtEnemy(stack, target, attacker);

        // Cap damage: if it's already at the last point, it's broken
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            toolData.putBoolean("is_broken", true);
            setToolData(stack, toolData);
            return super.hurtEnemy(stack, target, attacker);
        }

        // Here damage is at most max minus two, so one point can bring it to max minus one but not
        // to max, where hurtAndBreak would destroy the stack.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        
        // If this damage pushed it to the limit, break it
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            toolData.putBoolean("is_broken", true);
            setToolData(stack, toolData);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    /**
     * Breaking a block with a non-zero destroy speed costs one point on the server, under the same
     * reserved-point rule as hurtEnemy: MAX_DAMAGE 101 at damage 99 is hurt to 100 and marked
     * broken. A broken tool returns false and takes no damage. Instant-break blocks and the client
     * side cost nothing.
     */
    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, net.minecraft.core.BlockPos pos, LivingEntity entityLiving) {
        CompoundTag toolData = getToolData(stack);
        if (toolData.getBoolean("is_broken")) return false;

        if (!level.isClientSide && state.getDestroySpeed(level, pos) != 0.0F) {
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
        return true;
    }

    /**
     * Computes durability from the template and installed parts as 100 plus every bonus_durability
     * plus one reserved point, so parts adding 50 and 100 give 251. A stack without part data, or
     * with an unknown template, gets 101: the default 100 plus the reserved point.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        CompoundTag toolData = getToolData(stack);
        if (toolData.isEmpty()) return 101;

        BlacksmithDataManager.ToolTemplateData template = BlacksmithDataManager.TOOLS.get(getToolTemplateId());
        if (template == null) return 101;

        int baseDurability = 100;
        int maxGemSlots = 0;
        int maxPlatingSlots = 0;

        // 1. Check Mandatory Slots
        for (String partType : template.slots.values()) {
            // Mandatory part ids are stored under the slot's part type name. The material must
            // also define stats for that exact part type to count.
            String materialId = toolData.getString(partType);
            if (!materialId.isEmpty() && BlacksmithDataManager.MATERIALS.containsKey(materialId)) {
                if (BlacksmithDataManager.MATERIALS.get(materialId).parts.containsKey(partType)) {
                    baseDurability += BlacksmithDataManager.MATERIALS.get(materialId).parts.get(partType).bonus_durability;
                    maxGemSlots += BlacksmithDataManager.MATERIALS.get(materialId).parts.get(partType).gem_slots;
                    maxPlatingSlots += BlacksmithDataManager.MATERIALS.get(materialId).parts.get(partType).plating_slots;
                }
            }
        }

        int currentGems = toolData.getInt("gem_count");
        int currentPlatings = toolData.getInt("plating_count");
        if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

        // 2. Check Optional Slots consistently with other methods
        if (template.optional_slots != null) {
            for (String optType : template.optional_slots.values()) {
                // Slot count follows the same rule as the tooltip and updateAttributes. gem_socket
                // uses gem_count, plating and upgrade use the plating count, and any other
                // optional type counts as zero.
                int count = optType.equals("gem_socket") ? currentGems : (optType.equals("plating") || optType.equals("upgrade")) ? currentPlatings : 0;

                // With no count, a single part stored under the bare type key is read. Ids
                // starting with # are shadow placeholders and add nothing.
                if (count == 0) {
                    String matId = toolData.getString(optType);
                    if (!matId.isEmpty() && !matId.startsWith("#") && BlacksmithDataManager.MATERIALS.containsKey(matId)) {
                        if (BlacksmithDataManager.MATERIALS.get(matId).parts.containsKey(optType)) {
                            baseDurability += BlacksmithDataManager.MATERIALS.get(matId).parts.get(optType).bonus_durability;
                            maxGemSlots += BlacksmithDataManager.MATERIALS.get(matId).parts.get(optType).gem_slots;
                            maxPlatingSlots += BlacksmithDataManager.MATERIALS.get(matId).parts.get(optType).plating_slots;
                        }
                    }
                } else {
                    // Each numbered slot from type_1 to type_count is read. Slot 1 falls back to
                    // the bare key, so a tool with one part under gem_socket and gem_count 1 still
                    // counts it. Unknown ids are skipped.
                    for (int i = 1; i <= count; i++) {
                        String matId = toolData.getString(optType + "_" + i);
                        if (matId.isEmpty() && i == 1) matId = toolData.getString(optType);

                        if (!matId.isEmpty() && !matId.startsWith("#")) {
                            BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                            if (matData != null && matData.parts.containsKey(optType)) {
                                baseDurability += matData.parts.get(optType).bonus_durability;
                                maxGemSlots += matData.parts.get(optType).gem_slots;
                                maxPlatingSlots += matData.parts.get(optType).plating_slots;
                            }
                        }
                    }
                }
            }
        }

        // Add the last point of durability for the 'broken' state
        return baseDurability + 1;
    }

    /**
     * Reports that no item repairs this tool, whatever is offered.
     */
    public boolean canBeRepairedWith(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    /**
     * Returns the JIB_Parts compound from the stack's custom data, or a new empty tag when there
     * is none. The result comes from a copied tag, so callers must pass changes to setToolData to
     * keep them.
     */
    public static CompoundTag getToolData(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag rootTag = customData.copyTag();
        if (rootTag.contains("JIB_Parts")) {
            return rootTag.getCompound("JIB_Parts");
        }
        return new CompoundTag();
    }

    /**
     * Writes the part tag back under JIB_Parts, keeping any other custom data keys, then
     * recomputes derived values and components. The write must come first, because
     * updateAttributes reads the part tag from the stack rather than from the argument.
     */
    public static void setToolData(ItemStack stack, CompoundTag data) {
        CompoundTag base = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        base.put("JIB_Parts", data);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(base));
        updateAttributes(stack);
    }

    /**
     * Rebuilds everything derived from the part tag: per-stat totals, visual_ ids, merged affix
     * levels, slot capacities, max durability, attribute modifiers, mining rules and where the
     * enchantments sit. It does nothing for other items, unknown templates or empty part data.
     * Mandatory slots, single optional parts and numbered optional parts are summed the same way,
     * skipping shadow ids and materials that lack stats for that part type.
     */
    public static void updateAttributes(ItemStack stack) {
        if (!(stack.getItem() instanceof ModularToolItem modularItem)) return;
        // Shadows are registered first, so the pseudo ids written to visual_ entries below already
        // exist in MATERIALS.
        preGenerateShadowMaterials();
        CompoundTag toolData = getToolData(stack);
        String templateId = modularItem.getToolTemplateId();
        BlacksmithDataManager.ToolTemplateData template = BlacksmithDataManager.TOOLS.get(templateId);
        if (template == null || toolData.isEmpty()) return;

        boolean isBroken = toolData.getBoolean("is_broken");
        int currentGems = toolData.getInt("gem_count");
        int currentPlatings = toolData.getInt("plating_count");
        if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

        // All totals start at zero except mining speed, which starts at 1.0 so that parts add to a
        // base rate.
        double totalDamage = 0;
        double totalSpeed = 0;
        double totalAttackRange = 0;
        double totalAttackKnockback = 0;
        double totalCritChance = 0;
        double totalCritDamage = 0;
        double totalLifeSteal = 0;
        int totalDurability = 0;
        float miningSpeed = 1.0f;
        int miningTier = 0;
        String mainMaterial = "";
        String secondaryMaterial = "";
        int maxGemSlots = 0;
        int maxPlatingSlots = 0;

        // Affix levels from different parts are summed per id, so two parts that each give level 2
        // of the same affix yield level 4.
        Map<String, Integer> calculatedAffixesMap = new java.util.HashMap<>();

        // 1. Calculate Mandatory Parts (STRICT ID CHECK)
        for (Map.Entry<String, String> slot : template.slots.entrySet()) {
            String partType = slot.getValue();
            String materialId = toolData.getString(partType);

            // The head or blade material drives plating and upgrade shadows, and the guard or
            // binding material drives shadows for the other optional slots. With several matching
            // slots, the last one iterated wins.
            if (partType.contains("head") || partType.contains("blade")) mainMaterial = materialId;
            if (partType.contains("guard") || partType.contains("binding")) secondaryMaterial = materialId;

            if (!materialId.isEmpty() && !materialId.startsWith("#")) {
                BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(materialId);
                if (matData != null && matData.parts.containsKey(partType)) {
                    BlacksmithDataManager.PartStats stats = matData.parts.get(partType);
                    totalDamage += stats.bonus_damage;
                    totalSpeed += stats.bonus_speed;
                    // Both bonus_attack and bonus_attack_range feed the attack range total.
                    totalAttackRange += (stats.bonus_attack + stats.bonus_attack_range);
                    totalAttackKnockback += stats.bonus_attack_knockback;
                    totalCritChance += stats.bonus_crit_chance;
                    totalCritDamage += stats.bonus_crit_damage;
                    totalLifeSteal += stats.bonus_life_steal;
                    totalDurability += stats.bonus_durability;
                    miningSpeed += stats.bonus_mining_speed;
                    // Mining tier is the highest tier of any part, not a sum.
                    miningTier = Math.max(miningTier, stats.mining_tier);
                    maxGemSlots += stats.gem_slots;
                    maxPlatingSlots += stats.plating_slots;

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

        // 2. Handle Optional Slots
        if (template.optional_slots != null) {
            for (Map.Entry<String, String> optSlot : template.optional_slots.entrySet()) {
                String optType = optSlot.getValue();

                // Always check and refresh visual mapping based on actual installed materials
                String latestMatId = toolData.getString(optType);
                if (!latestMatId.isEmpty() && !latestMatId.startsWith("#")) {
                    toolData.putString("visual_" + optType, latestMatId);
                } else {
                    // Empty slot: provide a shadow version
                    String baseMat = optType.equals("plating") || optType.equals("upgrade") ? mainMaterial : secondaryMaterial;
                    BlacksmithDataManager.MaterialData baseData = BlacksmithDataManager.MATERIALS.get(baseMat);
                    if (baseData != null) {
                        int c = baseData.color_int;
                        int r = (int)(((c >> 16) & 0xFF) * 0.4f);
                        int g = (int)(((c >> 8) & 0xFF) * 0.4f);
                        int b = (int)((c & 0xFF) * 0.4f);
                        int darkenedColor = (r << 16) | (g << 8) | b;
                        String pseudoId = String.format("#%06X", darkenedColor);
                        toolData.putString("visual_" + optType, pseudoId);
                    }
                }
                // Count selection matches getMaxDamage and the tooltip, so the same slots are
                // summed everywhere.
                int count = optType.equals("gem_socket") ? currentGems : (optType.equals("plating") || optType.equals("upgrade")) ? currentPlatings : 0;
                if (count == 0) {
                    String matId = toolData.getString(optType);
                    if (!matId.isEmpty() && !matId.startsWith("#")) {
                        BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                        if (matData != null && matData.parts.containsKey(optType)) {
                            BlacksmithDataManager.PartStats stats = matData.parts.get(optType);
                            totalDamage += stats.bonus_damage;
                            totalSpeed += stats.bonus_speed;
                            totalAttackRange += (stats.bonus_attack + stats.bonus_attack_range);
                            totalAttackKnockback += stats.bonus_attack_knockback;
                            totalCritChance += stats.bonus_crit_chance;
                            totalCritDamage += stats.bonus_crit_damage;
                            totalLifeSteal += stats.bonus_life_steal;
                            totalDurability += stats.bonus_durability;
                            miningSpeed += stats.bonus_mining_speed;
                            miningTier = Math.max(miningTier, stats.mining_tier);
                            maxGemSlots += stats.gem_slots;
                            maxPlatingSlots += stats.plating_slots;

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
                    // Slot 1 falls back to the bare key, and unknown or shadow ids contribute
                    // nothing.
                    for (int i = 1; i <= count; i++) {
                        String matId = toolData.getString(optType + "_" + i);
                        if (matId.isEmpty() && i == 1) matId = toolData.getString(optType);

                        if (!matId.isEmpty() && !matId.startsWith("#")) {
                            BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                            if (matData != null && matData.parts.containsKey(optType)) {
                                BlacksmithDataManager.PartStats stats = matData.parts.get(optType);
                                totalDamage += stats.bonus_damage;
                                totalSpeed += stats.bonus_speed;
                                totalAttackRange += (stats.bonus_attack + stats.bonus_attack_range);
                                totalAttackKnockback += stats.bonus_attack_knockback;
                                totalCritChance += stats.bonus_crit_chance;
                                totalCritDamage += stats.bonus_crit_damage;
                                totalLifeSteal += stats.bonus_life_steal;
                                totalDurability += stats.bonus_durability;
                                miningSpeed += stats.bonus_mining_speed;
                                miningTier = Math.max(miningTier, stats.mining_tier);
                                maxGemSlots += stats.gem_slots;
                                maxPlatingSlots += stats.plating_slots;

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

        // Totals are stored on the part tag so other readers can use them without recomputing. The
        // tooltip reads the slot capacities from here.
        toolData.putDouble("total_attack_range", totalAttackRange);
        toolData.putDouble("total_attack_knockback", totalAttackKnockback);
        toolData.putDouble("total_crit_chance", totalCritChance);
        toolData.putDouble("total_crit_damage", totalCritDamage);
        toolData.putDouble("total_life_steal", totalLifeSteal);
        toolData.putInt("max_gem_slots", maxGemSlots);
        toolData.putInt("max_plating_slots", maxPlatingSlots);

        CompoundTag affixesTag = new CompoundTag();
        for (Map.Entry<String, Integer> entry : calculatedAffixesMap.entrySet()) {
            affixesTag.putInt(entry.getKey(), entry.getValue());
        }
        // Previous affix results are replaced as a whole, so affixes from removed parts disappear.
        toolData.put("calculated_affixes", affixesTag);

        // The tag is written directly rather than through setToolData, which would call this
        // method again.
        CompoundTag baseTag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        baseTag.put("JIB_Parts", toolData);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(baseTag));

        // Here durability bonuses start from zero, and MAX_DAMAGE gets the total plus the reserved
        // point, so 250 gives 251. With no bonus, the existing MAX_DAMAGE stays. A missing DAMAGE
        // component is set to zero so damage reads start from a defined value.
        if (totalDurability > 0) {
            stack.set(DataComponents.MAX_DAMAGE, totalDurability + 1);
            if (!stack.has(DataComponents.DAMAGE)) stack.set(DataComponents.DAMAGE, 0);
        }

        // A broken tool loses every attribute modifier and gets a tool component with no rules, so
        // it mines at the default rate of 1 with no drop rules of its own.
        if (isBroken) {
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder().build());
            stack.set(DataComponents.TOOL, new Tool(new java.util.ArrayList<>(), 1.0F, 1));
            // The enchantments wait aside while the tool is broken and come back with the repair
            if (stack.has(DataComponents.ENCHANTMENTS)) stack.set(DataComponents.STORED_ENCHANTMENTS, stack.remove(DataComponents.ENCHANTMENTS));
        } else {
            // Repair brings the enchantments back from the stored slot before the modifiers are
            // rebuilt.
            if (stack.has(DataComponents.STORED_ENCHANTMENTS)) stack.set(DataComponents.ENCHANTMENTS, stack.remove(DataComponents.STORED_ENCHANTMENTS));
            // The speed modifier is applied relative to the base attack speed of 4.0
            totalSpeed = Math.max(0.1, totalSpeed);

            ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
            // Damage and speed modifiers are always added here, even at zero. The other stats are
            // added only when non-zero.
            builder.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(ResourceLocation.parse("minecraft:base_attack_damage"), totalDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
            builder.add(Attributes.ATTACK_SPEED, new AttributeModifier(ResourceLocation.parse("minecraft:base_attack_speed"), totalSpeed - 4.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);

            if (totalAttackRange != 0) builder.add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_attack_range"), totalAttackRange, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
            if (totalAttackKnockback != 0) builder.add(Attributes.ATTACK_KNOCKBACK, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_attack_knockback"), totalAttackKnockback, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);

            if (totalCritChance != 0) {
                double finalCritChance = totalCritChance;
                // Crit chance, crit damage and life steal use attributes looked up by id, and the
                // modifier is skipped silently if nothing is registered under that id. The final
                // copies exist because the lambda needs effectively final values.
                net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_chance"))
                    .map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                    .ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_crit_chance"), finalCritChance, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
            }
            if (totalCritDamage != 0) {
                double finalCritDamage = totalCritDamage;
                net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_damage"))
                    .map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                    .ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_crit_damage"), finalCritDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
            }
            if (totalLifeSteal != 0) {
                double finalLifeSteal = totalLifeSteal;
                net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:life_steal"))
                    .map(net.minecraft.core.registries.BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                    .ifPresent(holder -> builder.add(holder, new AttributeModifier(ResourceLocation.parse("just_in_blacksmith:bonus_life_steal"), finalLifeSteal, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND));
            }

            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());

            java.util.List<Tool.Rule> rules = new java.util.ArrayList<>();
            // Drop rules deny harvesting blocks above the tool's tier. Tier 0 denies stone, iron
            // and diamond tagged blocks, tier 2 denies only diamond ones, and tier 3 or more
            // denies none. They come before the mining rule because, for drops, the first rule
            // matching a block decides.
            if (miningTier < 3) rules.add(Tool.Rule.deniesDrops(BlockTags.NEEDS_DIAMOND_TOOL));
            if (miningTier < 2) rules.add(Tool.Rule.deniesDrops(BlockTags.NEEDS_IRON_TOOL));
            if (miningTier < 1) rules.add(Tool.Rule.deniesDrops(BlockTags.NEEDS_STONE_TOOL));

            TagKey<Block> mineableTag = BlockTags.MINEABLE_WITH_PICKAXE;
            // Template ids are matched by substring. Pickaxe ids contain axe, hence the exclusion,
            // and anything unmatched mines like a pickaxe.
            if (templateId.contains("axe") && !templateId.contains("pickaxe")) mineableTag = BlockTags.MINEABLE_WITH_AXE;
            else if (templateId.contains("shovel")) mineableTag = BlockTags.MINEABLE_WITH_SHOVEL;
            else if (templateId.contains("hoe")) mineableTag = BlockTags.MINEABLE_WITH_HOE;
            else if (templateId.contains("sword")) mineableTag = BlockTags.SWORD_EFFICIENT;

            // Mining speed is the 1.0 base plus part bonuses. The rule list is rebuilt from
            // scratch on each call, so a lowered tier takes effect at once.
            rules.add(Tool.Rule.minesAndDrops(mineableTag, miningSpeed));
            stack.set(DataComponents.TOOL, new Tool(rules, 1.0F, 1));
        }
    }

    /**
     * Builds the tooltip from the stored part tag. It shows durability, the part list while Shift
     * is held, and the merged affixes, adding their descriptions while Control is held. An empty
     * part tag shows only an unfinished line.
     */
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, java.util.List<Component> tooltip, TooltipFlag flagIn) {
        super.appendHoverText(stack, context, tooltip, flagIn);
        CompoundTag toolData = getToolData(stack);
        if (toolData.isEmpty()) {
            tooltip.add(Component.translatable("tooltip.just_in_blacksmith.unfinished").withStyle(ChatFormatting.RED));
            return;
        }
        boolean isBroken = toolData.getBoolean("is_broken");
        int currentGems = toolData.getInt("gem_count");
        int currentPlatings = toolData.getInt("plating_count");
        if (currentPlatings == 0) currentPlatings = toolData.getInt("upgrade_count");

        // Capacities come from the values updateAttributes stored, with max_upgrade_slots as the
        // fallback for plating.
        int maxGems = toolData.getInt("max_gem_slots");
        int maxPlatings = toolData.getInt("max_plating_slots");
        if (maxPlatings == 0) maxPlatings = toolData.getInt("max_upgrade_slots");
        
        BlacksmithDataManager.ToolTemplateData template = BlacksmithDataManager.TOOLS.get(getToolTemplateId());
        if (template != null) {
            // Shown durability excludes the reserved point and is at least 1: MAX_DAMAGE 251 at
            // damage 50 reads 200 / 250.
            int maxDurability = stack.getMaxDamage() > 1 ? stack.getMaxDamage() - 1 : 1;
            int currentDamage = stack.getDamageValue();
            int remaining = Math.max(0, maxDurability - currentDamage);
            // A broken tool always reads zero remaining.
            if (isBroken) {
                tooltip.add(Component.translatable("tooltip.just_in_blacksmith.broken").withStyle(ChatFormatting.DARK_RED));
                tooltip.add(Component.translatable("tooltip.just_in_blacksmith.durability", "0", String.valueOf(maxDurability)).withStyle(ChatFormatting.RED));
            } else tooltip.add(Component.translatable("tooltip.just_in_blacksmith.durability", String.valueOf(remaining), String.valueOf(maxDurability)).withStyle(ChatFormatting.GREEN));

            tooltip.add(Component.empty());
            tooltip.add(Component.translatable("tooltip.just_in_blacksmith.parts_title").withStyle(ChatFormatting.GRAY));
            if (Screen.hasShiftDown()) {
                for (String partType : template.slots.values()) {
                    String matId = toolData.getString(partType);
                    // Only installed real materials are listed. Part and material names use
                    // translation keys built from the ids, with colons turned into dots.
                    if (!matId.isEmpty() && !matId.startsWith("#")) {
                        String partKey = "tooltip.just_in_blacksmith.part." + partType;
                        String matKey = "material." + matId.replace(":", ".");
                        MutableComponent partLine = Component.literal("  ").append(Component.translatable(partKey)).append(Component.literal(" - ")).append(Component.translatable(matKey));
                        BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                        if (matData != null && matData.parts.containsKey(partType)) {
                            if (matData.parts.get(partType).affixes != null && !matData.parts.get(partType).affixes.isEmpty()) {
                                partLine.append(Component.literal(" [").withStyle(ChatFormatting.LIGHT_PURPLE));
                                boolean isFirst = true;
                                for (Map.Entry<String, ?> affixEntry : matData.parts.get(partType).affixes.entrySet()) {
                                    if (!isFirst) partLine.append(Component.literal(", ").withStyle(ChatFormatting.LIGHT_PURPLE));
                                    String affId = affixEntry.getKey();
                                    int affLvl = parseAffixLevel(affixEntry.getValue());
                                    MutableComponent affixText = Component.translatable("tooltip." + affId.replace(":", "."));
                                    // A level of 1 shows no numeral, while 3 shows III.
                                    if (affLvl > 1) affixText.append(Component.literal(" " + toRoman(affLvl)));
                                    partLine.append(affixText.withStyle(ChatFormatting.LIGHT_PURPLE));
                                    isFirst = false;
                                }
                                partLine.append(Component.literal("]").withStyle(ChatFormatting.LIGHT_PURPLE));
                            }
                        }
                        tooltip.add(partLine.withStyle(ChatFormatting.DARK_GRAY));
                    }
                }
                if (template.optional_slots != null) {
                    for (String optType : template.optional_slots.values()) {
                        int count = optType.equals("gem_socket") ? currentGems : (optType.equals("plating") || optType.equals("upgrade")) ? currentPlatings : 0;
                        int maxCount = optType.equals("gem_socket") ? maxGems : (optType.equals("plating") || optType.equals("upgrade")) ? maxPlatings : 0;

                        // Insertion order lists materials in the order their slots were first
                        // seen, and duplicates merge into one line with a count.
                        java.util.Map<String, Integer> materialCounts = new java.util.LinkedHashMap<>();
                        if (count == 0) {
                            String oldMatId = toolData.getString(optType);
                            if (!oldMatId.isEmpty() && !oldMatId.startsWith("#")) materialCounts.put(oldMatId, 1);
                        } else {
                            for (int i = 1; i <= count; i++) {
                                // Slots past the stored capacity are not listed, though the title
                                // still shows the full count.
                                if (i > maxCount) break;
                                String matId = toolData.getString(optType + "_" + i);
                                if (matId.isEmpty() && i == 1) matId = toolData.getString(optType);
                                if (!matId.isEmpty() && !matId.startsWith("#")) materialCounts.put(matId, materialCounts.getOrDefault(matId, 0) + 1);
                            }
                        }

                        // A slot type appears only if it has capacity, installed parts, or a part
                        // under its bare key.
                        if (maxCount > 0 || count > 0 || !materialCounts.isEmpty()) {
                            String partKey = "tooltip.just_in_blacksmith.part." + optType;
                            MutableComponent titleLine = Component.literal("  ").append(Component.translatable(partKey).withStyle(ChatFormatting.GOLD));

                            // Over capacity, for example 3 of 2, the counter turns red.
                            if (count > maxCount) {
                                titleLine.append(Component.literal(" ( " + count + " / " + maxCount + " )").withStyle(ChatFormatting.RED));
                            } else {
                                titleLine.append(Component.literal(" ( " + count + " / " + maxCount + " )").withStyle(ChatFormatting.GOLD));
                            }
                            tooltip.add(titleLine);

                            for (Map.Entry<String, Integer> entry : materialCounts.entrySet()) {
                                String matId = entry.getKey();
                                int quantity = entry.getValue();
                                BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
                                MutableComponent matNameComponent = Component.literal(matId);
                                // The display name prefers the ingredient item's own name. An id
                                // with no registered item falls back to the item translation key
                                // built from it, and a tag ingredient or an absent ingredient uses
                                // the material key. An ingredient that does not parse as an id
                                // leaves the raw material id as the name.
                                if (matData != null && matData.ingredient != null && !matData.ingredient.isEmpty()) {
                                    String ingredient = matData.ingredient;
                                    if (!ingredient.startsWith("#")) {
                                        ResourceLocation resLoc = ResourceLocation.tryParse(ingredient);
                                        if (resLoc != null) {
                                            java.util.Optional<net.minecraft.world.item.Item> optItem = net.minecraft.core.registries.BuiltInRegistries.ITEM.getOptional(resLoc);
                                            if (optItem.isPresent() && optItem.get() != net.minecraft.world.item.Items.AIR) {
                                                matNameComponent = Component.translatable(optItem.get().getDescriptionId());
                                            } else {
                                                String itemKey = Util.makeDescriptionId("item", resLoc);
                                                matNameComponent = Component.translatable(itemKey);
                                            }
                                        }
                                    } else matNameComponent = Component.translatable("material." + matId.replace(":", "."));
                                } else matNameComponent = Component.translatable("material." + matId.replace(":", "."));

                                MutableComponent partLine = Component.literal("    - ").append(matNameComponent);
                                if (quantity > 1) partLine.append(Component.literal(" x" + quantity));

                                if (matData != null && matData.parts.containsKey(optType)) {
                                    if (matData.parts.get(optType).affixes != null && !matData.parts.get(optType).affixes.isEmpty()) {
                                        partLine.append(Component.literal(" [").withStyle(ChatFormatting.LIGHT_PURPLE));
                                        boolean isFirst = true;
                                        for (Map.Entry<String, ?> affixEntry : matData.parts.get(optType).affixes.entrySet()) {
                                            if (!isFirst) partLine.append(Component.literal(", ").withStyle(ChatFormatting.LIGHT_PURPLE));
                                            String affId = affixEntry.getKey();
                                            int baseAffLvl = parseAffixLevel(affixEntry.getValue());
                                            // Affix levels scale with the number of slots holding
                                            // the material, so level 2 in two sockets shows IV.
                                            int totalAffLvl = baseAffLvl * quantity;
                                            MutableComponent affixText = Component.translatable("tooltip." + affId.replace(":", "."));
                                            if (totalAffLvl > 1) affixText.append(Component.literal(" " + toRoman(totalAffLvl)));
                                            partLine.append(affixText.withStyle(ChatFormatting.LIGHT_PURPLE));
                                            isFirst = false;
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
            // The merged affix levels come from updateAttributes. Levels at zero or below are
            // shown as level 1, and a broken tool shows them greyed out.
            if (toolData.contains("calculated_affixes")) {
                CompoundTag affixes = toolData.getCompound("calculated_affixes");
                if (affixes != null && !affixes.isEmpty()) {
                    tooltip.add(Component.translatable("tooltip.just_in_blacksmith.affixes_title").withStyle(ChatFormatting.DARK_PURPLE));
                    // SHOW ALL AFFIXES
                    for (String affixId : affixes.getAllKeys()) {
                        int level = affixes.getInt(affixId);
                        if (level <= 0) level = 1;
                        String affixKey = "tooltip." + affixId.replace(":", ".");
                        String descKey = "desc." + affixId.replace(":", ".");
                        String levelText = level > 1 ? " " + toRoman(level) : "";
                        tooltip.add(Component.literal("  ").append(Component.translatable(affixKey)).append(Component.literal(levelText)).withStyle(isBroken ? ChatFormatting.DARK_GRAY : ChatFormatting.LIGHT_PURPLE));
                        // Holding Control adds each affix's description line under its name.
                        if (Screen.hasControlDown()) tooltip.add(Component.literal("    ").append(Component.translatable(descKey)).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                    }
                }
            }
            tooltip.add(Component.empty());
        }
    }
}
