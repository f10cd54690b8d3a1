// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.state.properties.BooleanProperty, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty extends Property<Boolean> {
	private BooleanProperty(String name) {
		super(name);
	}

	public static BooleanProperty create(String name) {
		return new BooleanProperty(name);
	}
}
