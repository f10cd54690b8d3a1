/*
 * Defines a plain crit-damage smithstone item with default properties and no behavior of its own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class CritDamageSmithstoneItem extends Item {
	public CritDamageSmithstoneItem() {
		super(new Item.Properties());
	}
}
