/*
 * Plain item made with default Item.Properties and no behaviour of its own.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class ArmorSmithstoneItem extends Item {
	public ArmorSmithstoneItem() {
		super(new Item.Properties());
	}
}
