// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.material.Fluids, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Only still fluids: the stand-in does not spread them. */
public final class Fluids {
	public static final Fluid EMPTY = new Fluid() {
		@Override
		protected BlockState createLegacyBlock(FluidState state) {
			return Blocks.AIR.defaultBlockState();
		}

		@Override
		public boolean isSource(FluidState state) {
			return false;
		}
	};
	public static final Fluid WATER = new Fluid() {
		@Override
		protected BlockState createLegacyBlock(FluidState state) {
			return Blocks.WATER.defaultBlockState();
		}

		@Override
		public boolean isSource(FluidState state) {
			return true;
		}
	};

	private Fluids() {
	}
}
