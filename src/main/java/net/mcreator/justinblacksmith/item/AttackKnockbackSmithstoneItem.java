/*
 * Defines a plain attack-knockback smithstone item with default properties and no behavior of its
 * own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class AttackKnockbackSmithstoneItem extends Item {
    public AttackKnockbackSmithstoneItem() {
        super(new Item.Properties());
    }
}
