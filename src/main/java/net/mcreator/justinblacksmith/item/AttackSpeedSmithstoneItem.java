/*
 * Defines a plain attack-speed smithstone item with default properties and no behavior of its own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class AttackSpeedSmithstoneItem extends Item {
    public AttackSpeedSmithstoneItem() {
        super(new Item.Properties());
    }
}
