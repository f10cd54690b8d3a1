// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.state.properties.IntegerProperty, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty extends Property<Integer> {
	public final int min;
	public final int max;

	private IntegerProperty(String name, int min, int max) {
		super(name);
		this.min = min;
		this.max = max;
	}

	public static IntegerProperty create(String name, int min, int max) {
		// No bounds checks here; the game's create throws for a negative min or a max not above
		// min.
		return new IntegerProperty(name, min, max);
	}
}
