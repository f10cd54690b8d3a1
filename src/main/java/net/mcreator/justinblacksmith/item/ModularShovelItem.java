/*
 * Shovel form of ModularToolItem that passes the namespaced shovel id string to the parent and
 * reports an enchantment value of 15.
 */
package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.world.item.Item;

public class ModularShovelItem extends ModularToolItem {
    public ModularShovelItem() {
        super(new Item.Properties(), "just_in_blacksmith:shovel");
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }
}
