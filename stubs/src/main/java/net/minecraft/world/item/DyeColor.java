// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.DyeColor, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public String getName() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}
}
