/*
 * Plain item with default Item.Properties and no added behaviour.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class MaxHealthSmithstoneItem extends Item {
	public MaxHealthSmithstoneItem() {
		super(new Item.Properties());
	}
}
