/*
 * Pickaxe form of ModularToolItem that passes the namespaced pickaxe id string to the parent and
 * reports an enchantment value of 15.
 */
package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.world.item.Item;

public class ModularPickaxeItem extends ModularToolItem {
    public ModularPickaxeItem() {
        super(new Item.Properties(), "just_in_blacksmith:pickaxe");
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }
}
