/*
 * Defines a plain life-steal smithstone item with default properties and no behavior of its own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class LifeStealSmithstoneItem extends Item {
    public LifeStealSmithstoneItem() {
        super(new Item.Properties());
    }
}
