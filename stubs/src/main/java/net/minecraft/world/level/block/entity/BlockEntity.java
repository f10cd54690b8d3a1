// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.entity.BlockEntity, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	protected final BlockPos worldPosition;
	/**
	 * Fixed at construction here, while the game's block entity can have its state replaced.
	 */
	private final BlockState blockState;

	protected BlockEntity(BlockPos pos, BlockState state) {
		this.worldPosition = pos.immutable();
		this.blockState = state;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public BlockState getBlockState() {
		return blockState;
	}
}
