// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.material.FluidState, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
	private final Fluid fluid;

	FluidState(Fluid fluid) {
		this.fluid = fluid;
	}

	public Fluid getType() {
		return fluid;
	}

	public boolean is(Fluid other) {
		return fluid == other;
	}

	public boolean isEmpty() {
		return fluid == Fluids.EMPTY;
	}

	public boolean isSource() {
		return fluid.isSource(this);
	}

	public BlockState createLegacyBlock() {
		return fluid.createLegacyBlock(this);
	}
}
