/*
 * A bare Item built from default properties; it overrides nothing.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class MagicPowerSmithstoneItem extends Item {
	public MagicPowerSmithstoneItem() {
		super(new Item.Properties());
	}
}
