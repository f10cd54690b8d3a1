/*
 * Builds the preview output stack for the forge GUI from its input stacks, without changing the
 * inputs. previewCrafting picks one of three paths by mode. "repair" goes to previewRepair.
 * "modify" edits a copy of a modular tool's data: slot 0 is the gem, slot 1 the tool, slot 2 the
 * plating. Any other mode assembles a new item from a template in BlacksmithDataManager.TOOLS,
 * where input i fills template slot_(i+1). All paths turn item stacks into material ids with
 * getMaterialFromItem and return ItemStack.EMPTY when the inputs are not valid.
 */
package net.mcreator.justinblacksmith;

import net.mcreator.justinblacksmith.item.ModularBowItem;
import net.mcreator.justinblacksmith.item.ModularCrossbowItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ForgingLogic {

    /**
     * Needs at least three inputs in every mode; a null or shorter array gives EMPTY.
     */
    public static ItemStack previewCrafting(String guiMode, String targetToolId, ItemStack[] inputStacks) {
        if (inputStacks == null || inputStacks.length < 3) { return ItemStack.EMPTY; }
        
        

        if ("repair".equals(guiMode)) {
            return previewRepair(inputStacks);
        }
        
        if ("modify".equals(guiMode)) {
            ItemStack toolStack = inputStacks[1];
            // The tool kind decides which class's getToolData/setToolData pair is used, both here
            // and when the result is written.
            boolean isTool = toolStack.getItem() instanceof ModularToolItem;
            boolean isBow = toolStack.getItem() instanceof ModularBowItem;
            boolean isCrossbow = toolStack.getItem() instanceof ModularCrossbowItem;
            if (toolStack.isEmpty() || (!isTool && !isBow && !isCrossbow)) { 
                return ItemStack.EMPTY; 
            }
            
            CompoundTag existingData;
            if (isTool) {
                existingData = ModularToolItem.getToolData(toolStack);
            } else if (isBow) {
                existingData = ModularBowItem.getToolData(toolStack);
            } else {
                existingData = ModularCrossbowItem.getToolData(toolStack);
            }
            // Edits go to a copy, so existingData keeps the old slots and counts for the limit and
            // duplicate checks below.
            CompoundTag newData = existingData.copy();
            
            boolean upgraded = false;
            boolean invalid = false;
            
            // The plating count and cap fall back to the upgrade_* keys whenever the plating_* key
            // reads 0, for example when plating_count is absent and upgrade_count is 2.
            int currentGems = existingData.getInt("gem_count");
            int maxGems = existingData.getInt("max_gem_slots");
            int currentPlatings = existingData.getInt("plating_count");
            if (currentPlatings == 0) currentPlatings = existingData.getInt("upgrade_count");
            int maxPlatings = existingData.getInt("max_plating_slots");
            if (maxPlatings == 0) maxPlatings = existingData.getInt("max_upgrade_slots");
            
            ItemStack gemStack = inputStacks[0];
            ItemStack platingStack = inputStacks[2];
            
            // 回溯装饰清空机制：如果放入的是幽灵泪，强制重置所有矿物与附加的染料！
            if (gemStack.is(Items.GHAST_TEAR) || platingStack.is(Items.GHAST_TEAR)) {
                // 如果武器内部本来是空的矿物镶嵌，且没有染料打底，则直接拒绝合成！不要送白板
                if (currentGems <= 0 && currentPlatings <= 0 && !existingData.contains("gem_dye_color") && !existingData.contains("upgrade_dye_color")) {
                    invalid = true;
                } else {
                    // 剔除已镶嵌的矿物、染料与计数
                    java.util.List<String> keysToRemove = new java.util.ArrayList<>();
                    for (String key : newData.getAllKeys()) {
                        // The prefix rules also catch the numbered entries such as gem_socket_2.
                        // max_gem_slots and max_plating_slots do not match, so slot capacity
                        // survives the reset.
                        if (key.equals("gem_socket") || key.startsWith("gem_socket_") || 
                            key.equals("plating") || key.startsWith("plating_") || 
                            key.equals("upgrade") || key.startsWith("upgrade_")) {
                            keysToRemove.add(key);
                        }
                        if (key.equals("gem_dye_color") || key.equals("upgrade_dye_color")) {
                            keysToRemove.add(key);
                        }
                        if (key.equals("gem_count") || key.equals("plating_count") || key.equals("upgrade_count")) {
                            keysToRemove.add(key);
                        }
                    }
                    for (String key : keysToRemove) {
                        newData.remove(key);
                    }
                    
                    // 重置计数器
                    newData.putInt("gem_count", 0);
                    newData.putInt("plating_count", 0);
                    newData.putInt("upgrade_count", 0);
                    upgraded = true;
                }
            } else {
                // 第一步：处理附加矿物槽（GEM）
                if (!gemStack.isEmpty()) {
                    if (gemStack.getItem() instanceof net.minecraft.world.item.DyeItem dye) {
                        newData.putInt("gem_dye_color", getDyeColorInt(dye.getDyeColor()));
                        upgraded = true;
                    } else if (gemStack.is(Items.WATER_BUCKET)) {
                        if (newData.contains("gem_dye_color")) {
                            newData.remove("gem_dye_color");
                            upgraded = true;
                        } else {
                            invalid = true;
                        }
                    } else {
                        // 矿物镶嵌！检查槽位限制
                        if (currentGems >= maxGems) {
                            invalid = true; // 槽位已满！
                        } else {
                            String gemMatId = getMaterialFromItem(gemStack);
                            if (gemMatId != null) {
                            BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(gemMatId);
                            if (matData != null && matData.parts.containsKey("gem_socket")) {
                                boolean canApply = true;
                                // Repeats are blocked only when this material's gem_socket part
                                // defines gem or plating slots; otherwise the same material can
                                // fill several sockets.
                                if (matData.parts.get("gem_socket").gem_slots > 0 || matData.parts.get("gem_socket").plating_slots > 0) {
                                    // Checks the numbered sockets 1..currentGems and the plain
                                    // gem_socket key, which holds the most recent gem.
                                    for (int i = 1; i <= currentGems; i++) {
                                        if (existingData.getString("gem_socket_" + i).equals(gemMatId)) {
                                            canApply = false;
                                            break;
                                        }
                                    }
                                    if (existingData.getString("gem_socket").equals(gemMatId)) {
                                        canApply = false;
                                    }
                                }
                                
                                if (canApply) {
                                    // Example: with gem_count 1, the new material goes into
                                    // gem_socket_2, becomes the plain gem_socket value, and the
                                    // count becomes 2.
                                    int nextGemIndex = currentGems + 1;
                                    newData.putString("gem_socket_" + nextGemIndex, gemMatId);
                                    newData.putString("gem_socket", gemMatId);
                                    newData.putInt("gem_count", nextGemIndex);
                                    upgraded = true;
                                } else {
                                    invalid = true;
                                }
                            } else {
                                invalid = true;
                            }
                        } else {
                            invalid = true;
                        }
                        }
                    }
                }
                
                // 第二步：处理装饰强化槽（UPGRADE / PLATING）
                if (!platingStack.isEmpty()) {
                    if (platingStack.getItem() instanceof net.minecraft.world.item.DyeItem dye) {
                        newData.putInt("upgrade_dye_color", getDyeColorInt(dye.getDyeColor()));
                        upgraded = true;
                    } else if (platingStack.is(Items.WATER_BUCKET)) {
                        if (newData.contains("upgrade_dye_color")) {
                            newData.remove("upgrade_dye_color");
                            upgraded = true;
                        } else {
                            invalid = true;
                        }
                    } else {
                        // 装饰镶嵌！检查槽位限制
                        if (currentPlatings >= maxPlatings) {
                            invalid = true; // 槽位已满！
                        } else {
                            String platingMatId = getMaterialFromItem(platingStack);
                            if (platingMatId != null) {
                            BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(platingMatId);
                            if (matData != null && matData.parts.containsKey("plating")) {
                                boolean canApply = true;
                                if (matData.parts.get("plating").gem_slots > 0 || matData.parts.get("plating").plating_slots > 0) {
                                    for (int i = 1; i <= currentPlatings; i++) {
                                        // Both naming schemes are checked, so a match stored under
                                        // either plating_N or upgrade_N counts as a duplicate.
                                        if (existingData.getString("plating_" + i).equals(platingMatId) || 
                                            existingData.getString("upgrade_" + i).equals(platingMatId)) {
                                            canApply = false;
                                            break;
                                        }
                                    }
                                    if (existingData.getString("plating").equals(platingMatId) || 
                                        existingData.getString("upgrade").equals(platingMatId)) {
                                        canApply = false;
                                    }
                                }
                                
                                if (canApply) {
                                    // Each plating is written under both the plating_* and
                                    // upgrade_* names, and both counts are set to the same value.
                                    int nextPlatingIndex = currentPlatings + 1;
                                    newData.putString("plating_" + nextPlatingIndex, platingMatId);
                                    newData.putString("plating", platingMatId);
                                    newData.putString("upgrade_" + nextPlatingIndex, platingMatId);
                                    newData.putString("upgrade", platingMatId);
                                    newData.putInt("plating_count", nextPlatingIndex);
                                    newData.putInt("upgrade_count", nextPlatingIndex);
                                    upgraded = true;
                                } else {
                                    invalid = true;
                                }
                            } else {
                                invalid = true;
                            }
                        } else {
                            invalid = true;
                        }
                        }
                    }
                }
            }
            
            // A rejection in either slot wins even if the other slot applied a change. Having no
            // change at all, such as two empty slots, also gives EMPTY.
            if (invalid || !upgraded) {
                return ItemStack.EMPTY;
            }
            
            // The result is a single copy of the tool; the input stack is left unchanged.
            ItemStack resultStack = toolStack.copy();
            resultStack.setCount(1);
            if (isTool) {
                ModularToolItem.setToolData(resultStack, newData);
            } else if (isBow) {
                net.mcreator.justinblacksmith.item.ModularBowItem.setToolData(resultStack, newData);
            } else if (isCrossbow) {
                net.mcreator.justinblacksmith.item.ModularCrossbowItem.setToolData(resultStack, newData);
            }
            return resultStack;
        }
        
        // An id without a namespace gets this mod's namespace, so "axe" becomes
        // "just_in_blacksmith:axe", and "sword" is then mapped to modular_sword.
        if (!targetToolId.contains(":")) targetToolId = "just_in_blacksmith:" + targetToolId;
        if (targetToolId.equals("just_in_blacksmith:sword")) targetToolId = "just_in_blacksmith:modular_sword";
        BlacksmithDataManager.ToolTemplateData template = BlacksmithDataManager.TOOLS.get(targetToolId);
        if (template == null) { return ItemStack.EMPTY; }
        

        net.minecraft.nbt.CompoundTag assembledParts = new net.minecraft.nbt.CompoundTag();
        boolean valid = true;
        int slotCount = template.slots.size();
        

        for (int i = 0; i < slotCount; i++) {
            String slotKey = "slot_" + (i + 1);
            String partType = template.slots.get(slotKey);
            
            // A template with a gap in its slot_N keys, or with more slots than inputs, is
            // rejected.
            if (partType == null || i >= inputStacks.length) { valid = false; break; }
            
            ItemStack inputStack = inputStacks[i];
            // Amounts default to 1 per slot. They are only checked against the stack size here;
            // nothing is consumed.
            int requiredAmount = (template.amounts != null && template.amounts.containsKey(slotKey)) ? template.amounts.get(slotKey) : 1;
            
            if (inputStack.isEmpty() || inputStack.getCount() < requiredAmount) {
                valid = false; break;
            }
            
            String matchedMaterial = getMaterialFromItem(inputStack);
            if (matchedMaterial == null) { valid = false; break; }
            
            BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matchedMaterial);
            if (matData == null || !matData.parts.containsKey(partType)) {
                valid = false; break;
            }
            // Parts are stored by part type. If two slots share a part type, the later slot's
            // material overwrites the earlier one.
            assembledParts.putString(partType, matchedMaterial);
        }
        
        if (!valid) return ItemStack.EMPTY;
        
        String originalTargetId = targetToolId;
        // MutationManager may return a different item id for this part set; any change is recorded
        // with the is_mutated flag.
        targetToolId = MutationManager.checkMutation(targetToolId, assembledParts);
        
        if (!targetToolId.equals(originalTargetId)) {
            assembledParts.putBoolean("is_mutated", true);
        }
        
        java.util.Optional<net.minecraft.world.item.Item> optItem = net.minecraft.core.registries.BuiltInRegistries.ITEM.getOptional(net.minecraft.resources.ResourceLocation.parse(targetToolId));
        // An id that is not in the item registry gives EMPTY.
        if (optItem.isEmpty()) { return ItemStack.EMPTY; }
        
        ItemStack resultStack = new ItemStack(optItem.get());
        
        // A registered item that is none of the three modular kinds is returned without part data.
        if (resultStack.getItem() instanceof ModularToolItem) {
            ModularToolItem.setToolData(resultStack, assembledParts);
        } else if (resultStack.getItem() instanceof net.mcreator.justinblacksmith.item.ModularBowItem) {
            net.mcreator.justinblacksmith.item.ModularBowItem.setToolData(resultStack, assembledParts);
        } else if (resultStack.getItem() instanceof net.mcreator.justinblacksmith.item.ModularCrossbowItem) {
            net.mcreator.justinblacksmith.item.ModularCrossbowItem.setToolData(resultStack, assembledParts);
        }
        
        return resultStack;
    }

    /**
     * The weapon is read from input 1 and the repair material from input 2.
     */
    private static ItemStack previewRepair(ItemStack[] inputs) {
        if (inputs.length < 2) return ItemStack.EMPTY;
        ItemStack weapon = inputs[1];
        ItemStack material = inputs[2];
        if (weapon.isEmpty() || material.isEmpty()) return ItemStack.EMPTY;
        boolean isTool = weapon.getItem() instanceof ModularToolItem;
        boolean isBow = weapon.getItem() instanceof ModularBowItem;
        boolean isCrossbow = weapon.getItem() instanceof ModularCrossbowItem;
        if (!isTool && !isBow && !isCrossbow) return ItemStack.EMPTY;
        
        net.minecraft.nbt.CompoundTag toolData;
        if (isTool) {
            toolData = ModularToolItem.getToolData(weapon);
        } else if (isBow) {
            toolData = ModularBowItem.getToolData(weapon);
        } else {
            toolData = ModularCrossbowItem.getToolData(weapon);
        }
        if (toolData.isEmpty()) return ItemStack.EMPTY;
        
        String mainMatId = "";
        // Takes the first key, in the tag's iteration order, whose name contains head, blade, arm
        // or body and whose value is a non-empty string not starting with "#".
        for (String key : toolData.getAllKeys()) {
            if (key.contains("head") || key.contains("blade") || key.contains("arm") || key.contains("body")) {
                String mat = toolData.getString(key);
                if (!mat.isEmpty() && !mat.startsWith("#")) {
                    mainMatId = mat; 
                    break;
                }
            }
        }
        
        if (mainMatId.isEmpty()) return ItemStack.EMPTY;
        
        BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(mainMatId);
        if (matData == null || matData.ingredient == null || matData.ingredient.isEmpty()) return ItemStack.EMPTY;
        
        boolean isMatch = false;
        String ingredientStr = matData.ingredient;
        // An ingredient starting with "#" names an item tag; anything else must equal the material
        // item's registry id exactly.
        if (ingredientStr.startsWith("#")) {
            net.minecraft.resources.ResourceLocation tagRes = net.minecraft.resources.ResourceLocation.parse(ingredientStr.substring(1));
            net.minecraft.tags.TagKey<Item> tagKey = net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, tagRes);
            isMatch = material.is(tagKey);
        } else {
            net.minecraft.resources.ResourceLocation repairItemRes = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(material.getItem());
            isMatch = repairItemRes != null && repairItemRes.toString().equals(ingredientStr);
        }
        
        if (!isMatch) return ItemStack.EMPTY;
        
        int maxDamage = weapon.getMaxDamage();
        int currentDamage = weapon.getDamageValue();
        boolean isBroken = toolData.getBoolean("is_broken");
        
        // A tool with no damage that is not flagged broken has nothing to repair.
        if (currentDamage == 0 && !isBroken) return ItemStack.EMPTY;
        
        // Each item restores half the max durability, rounded down. Example: max 251 gives 125 per
        // item. Damage 200 needs ceil(1.6) = 2 items, so a stack of 5 brings the damage to 0, and
        // a single item leaves 75.
        int repairAmountPerItem = (int)(maxDamage * 0.5);
        int itemsNeeded = (int)Math.ceil((double)currentDamage / repairAmountPerItem);
        
        // A broken tool with zero damage would need 0 items; forcing 1 lets it still be repaired.
        if (isBroken) {
            itemsNeeded = Math.max(1, itemsNeeded);
        }
        
        int itemsConsumed = Math.min(itemsNeeded, material.getCount());
        int totalRepairAmount = itemsConsumed * repairAmountPerItem;
        
        ItemStack result = weapon.copy();
        int newDamage = Math.max(0, currentDamage - totalRepairAmount);
        result.setDamageValue(newDamage);
        
        net.minecraft.nbt.CompoundTag resultData = toolData.copy();
        // The broken flag is cleared only when the new damage is below maxDamage - 1. With max
        // 251, damage 249 clears it but 250 keeps it.
        if (newDamage < maxDamage - 1) {
            resultData.putBoolean("is_broken", false);
        }
        
        if (isTool) {
            ModularToolItem.setToolData(result, resultData);
        } else if (isBow) {
            ModularBowItem.setToolData(result, resultData);
        } else {
            ModularCrossbowItem.setToolData(result, resultData);
        }
        
        return result;
    }

    /**
     * Scans MATERIALS in map order and returns the first material whose ingredient matches. A "#"
     * ingredient is checked as an item tag, anything else as an exact item id. Empty stacks and
     * unmatched items give null.
     */
    public static String getMaterialFromItem(ItemStack stack) {
        if (stack.isEmpty()) { return null; }
        

        net.minecraft.resources.ResourceLocation itemId = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        

        for (java.util.Map.Entry<String, BlacksmithDataManager.MaterialData> entry : BlacksmithDataManager.MATERIALS.entrySet()) {
            String matId = entry.getKey();
            String ing = entry.getValue().ingredient;
            
            if (ing.startsWith("#")) {
                net.minecraft.tags.TagKey<Item> tagKey = net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, net.minecraft.resources.ResourceLocation.parse(ing.substring(1)));
                if (stack.is(tagKey)) { return matId; }
            } else {
                if (ing.equals(itemId.toString())) { return matId; }
            }
        }
        return null; 
    }

    /**
     * Maps each DyeColor to the fixed int stored as gem_dye_color or upgrade_dye_color. The switch
     * covers every constant, so no default is needed.
     */
    public static int getDyeColorInt(net.minecraft.world.item.DyeColor color) {
        return switch (color) {
            case WHITE -> 16383998;
            case ORANGE -> 16351261;
            case MAGENTA -> 13061821;
            case LIGHT_BLUE -> 3847130;
            case YELLOW -> 16701501;
            case LIME -> 8439583;
            case PINK -> 15961002;
            case GRAY -> 4673362;
            case LIGHT_GRAY -> 10329495;
            case CYAN -> 1481884;
            case PURPLE -> 8991416;
            case BLUE -> 3949738;
            case BROWN -> 8606770;
            case GREEN -> 6192150;
            case RED -> 11546150;
            case BLACK -> 1908001;
        };
    }

}
