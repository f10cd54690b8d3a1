// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.AnvilBlock, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AnvilBlock extends Block {
	private static final Component CONTAINER_TITLE = Component.translatable("container.repair");

	public AnvilBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (level.isClientSide)
			return InteractionResult.SUCCESS;
		// Unlike the game, this stub awards no anvil-use stat and gives the menu no level or
		// position.
		player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new AnvilMenu(id, inventory), CONTAINER_TITLE));
		return InteractionResult.CONSUME;
	}
}
