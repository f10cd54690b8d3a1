/*
 * Customizes anvil repair of modular tools. When the left slot holds a ModularToolItem that
 * accepts the right-slot material, it works out how many material items to consume and outputs a
 * repaired copy. It clears the broken flag once damage drops far enough, and fixes the level cost
 * at one.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class AnvilRepairModifier {

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        if (left.getItem() instanceof ModularToolItem tool && tool.canBeRepairedWith(left, right)) {
            int maxDamage = left.getMaxDamage();
            int currentDamage = left.getDamageValue();
            if (currentDamage == 0) return;

            // Each item restores just over half the max durability, truncated; with maxDamage 250
            // that is 126.
            int repairAmountPerItem = (int) (maxDamage * 0.50 + 1.0);
            int itemsUsed = 0;
            int damageRestored = 0;

            // Consumes items until the damage is covered or the stack runs out; with damage 200
            // and five items, two are used (126, then 252).
            for (; damageRestored < currentDamage; itemsUsed++) {
                if (itemsUsed >= right.getCount()) break;
                damageRestored += repairAmountPerItem;
            }

            ItemStack output = left.copy();
            int newDamage = Math.max(0, currentDamage - damageRestored);
            output.setDamageValue(newDamage);

            // Clear the broken state once the anvil repair brings the tool back below max damage
            CompoundTag toolData = ModularToolItem.getToolData(output);
            if (toolData.getBoolean("is_broken") && newDamage < maxDamage - 1) {
                toolData.putBoolean("is_broken", false);
                ModularToolItem.setToolData(output, toolData);
            }

            event.setOutput(output);
            event.setMaterialCost(itemsUsed);

            event.setCost(1);
        }
    }
}
