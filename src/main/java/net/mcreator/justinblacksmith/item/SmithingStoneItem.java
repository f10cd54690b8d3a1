/*
 * Defines a plain item that stacks up to 64, has common rarity and has no custom behavior.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SmithingStoneItem extends Item {
    public SmithingStoneItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
