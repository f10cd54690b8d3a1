/*
 * A bare Item on default properties that overrides nothing.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;

public class MovementSpeedSmithstoneItem extends Item {
	public MovementSpeedSmithstoneItem() {
		super(new Item.Properties());
	}
}
