/*
 * Axe form of ModularToolItem that passes the namespaced axe id string to the parent and reports
 * an enchantment value of 15.
 */
package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.world.item.Item;

public class ModularAxeItem extends ModularToolItem {
    public ModularAxeItem() {
        super(new Item.Properties(), "just_in_blacksmith:axe");
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }
}
