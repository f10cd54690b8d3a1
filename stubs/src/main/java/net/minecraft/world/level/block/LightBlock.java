// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.LightBlock, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class LightBlock extends Block {
	public LightBlock(Properties properties) {
		super(properties);
		registerDefaultState(new BlockState(this, Map.of(BlockStateProperties.LEVEL, 15, BlockStateProperties.WATERLOGGED, false)));
	}
}
