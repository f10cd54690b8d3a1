// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.material.Fluid, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
	private final FluidState defaultState = new FluidState(this);

	public FluidState defaultFluidState() {
		return defaultState;
	}

	protected abstract BlockState createLegacyBlock(FluidState state);

	public abstract boolean isSource(FluidState state);
}
