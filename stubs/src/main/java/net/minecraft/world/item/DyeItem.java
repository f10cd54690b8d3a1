// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.DyeItem, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

public class DyeItem extends Item {
	private final DyeColor dyeColor;

	public DyeItem(DyeColor dyeColor, Properties properties) {
		super(properties);
		// Unlike Minecraft, no colour-to-dye map is filled.
		this.dyeColor = dyeColor;
	}

	public DyeColor getDyeColor() {
		return dyeColor;
	}
}
