/*
 * Plain item made with default Item.Properties; nothing is overridden.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class RangeDamageSmithstoneItem extends Item {
	public RangeDamageSmithstoneItem() {
		super(new Item.Properties());
	}
}
