// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerPlayerGameMode, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public boolean isCreative() {
		return player.isCreative();
	}

	// NeoForge order: BreakEvent, the tool's mineBlock, the block goes, drops when the tool is right for them
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.serverLevel();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		// Minecraft also refuses blocks restricted in adventure mode and game master blocks here;
		// this stub checks neither.
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
		BlockEntity blockEntity = level.getBlockEntity(pos);
		Block block = state.getBlock();
		if (isCreative()) {
			block.playerWillDestroy(level, pos, state, player);
			return level.removeBlock(pos, false);
		}
		ItemStack tool = player.getMainHandItem();
		ItemStack toolBefore = tool.copy();
		boolean canHarvest = player.hasCorrectToolForDrops(state);
		tool.mineBlock(level, state, pos, player);
		BlockState destroyed = block.playerWillDestroy(level, pos, state, player);
		boolean removed = level.removeBlock(pos, false);
		if (removed && canHarvest) block.playerDestroy(level, player, pos, destroyed, blockEntity, toolBefore);
		return true;
	}

	// NeoForge: PlayerInteractEvent.RightClickItem first; a canceled event answers with its result
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		// Spectator mode and item cooldowns go unchecked here, unlike Minecraft.
		PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
		if (event.isCanceled()) return event.getCancellationResult();
		int count = stack.getCount();
		int damage = stack.getDamageValue();
		InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
		ItemStack result = holder.getObject();
		if (result == stack && result.getCount() == count && result.getUseDuration(player) <= 0 && result.getDamageValue() == damage) return holder.getResult();
		if (holder.getResult() == InteractionResult.FAIL && result.getUseDuration(player) > 0 && !player.isUsingItem()) return holder.getResult();
		// Minecraft restores a creative player's count and damage after use; this stub does not.
		if (stack != result) player.setItemInHand(hand, result);
		if (result.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
		return holder.getResult();
	}

	// the block's own use first (unless the player sneaks with something in hand), then the item's useOn
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		// NeoForge posts PlayerInteractEvent.RightClickBlock and calls onItemUseFirst before the
		// block's use; this stub does neither.
		BlockPos pos = hit.getBlockPos();
		BlockState state = level.getBlockState(pos);
		boolean hasItem = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
		if (!(player.isShiftKeyDown() && hasItem)) {
			ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
			if (itemResult.consumesAction()) return itemResult.result();
			if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
				InteractionResult blockResult = state.useWithoutItem(level, player, hit);
				if (blockResult.consumesAction()) return blockResult;
			}
		}
		if (stack.isEmpty()) return InteractionResult.PASS;
		return stack.useOn(new UseOnContext(player, hand, hit));
	}
}
