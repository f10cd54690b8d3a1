/*
 * Defines a plain crit-chance smithstone item with default properties and no behavior of its own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class CritChanceSmithstoneItem extends Item {
	public CritChanceSmithstoneItem() {
		super(new Item.Properties());
	}
}
