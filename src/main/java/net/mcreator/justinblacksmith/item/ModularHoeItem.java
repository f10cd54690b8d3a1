/*
 * Hoe form of ModularToolItem that passes the namespaced hoe id string to the parent and reports
 * an enchantment value of 15.
 */
package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.world.item.Item;

public class ModularHoeItem extends ModularToolItem {
    public ModularHoeItem() {
        super(new Item.Properties(), "just_in_blacksmith:hoe");
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }
}
