/*
 * Sword form of ModularToolItem that passes the namespaced sword id string to the parent and
 * reports an enchantment value of 15.
 */
package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.world.item.Item;

public class ModularSwordItem extends ModularToolItem {
    public ModularSwordItem() {
        super(new Item.Properties(), "just_in_blacksmith:sword");
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }
}
