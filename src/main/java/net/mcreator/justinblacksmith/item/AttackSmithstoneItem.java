/*
 * Defines a plain attack smithstone item with default properties and no behavior of its own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class AttackSmithstoneItem extends Item {
    public AttackSmithstoneItem() {
        super(new Item.Properties());
    }
}
