// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.Block, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
	/** setBlock flags: tell the neighbours and the clients. */
	public static final int UPDATE_ALL = 3;
	private static final List<BlockState> BLOCK_STATE_IDS = new ArrayList<>();
	private BlockState defaultBlockState = new BlockState(this, Map.of());
	private String descriptionId;

	public Block(Properties properties) {
		super(properties);
	}

	protected final void registerDefaultState(BlockState state) {
		defaultBlockState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultBlockState;
	}

	/** A number for the state, as the game sends with level event 2001 (block broken). */
	public static synchronized int getId(BlockState state) {
		// Ids are handed out in order of first request, so they differ from the game's fixed
		// block-state registry ids.
		int id = BLOCK_STATE_IDS.indexOf(state);
		if (id < 0) {
			id = BLOCK_STATE_IDS.size();
			BLOCK_STATE_IDS.add(state);
		}
		return id;
	}

	@Override
	public Item asItem() {
		return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
	}

	public String getDescriptionId() {
		if (descriptionId == null)
			descriptionId = Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this));
		return descriptionId;
	}

	/** What breaking the block gives: its own item (the stand-in has no loot tables). */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
		Item item = state.getBlock().asItem();
		return !state.getBlock().properties.dropsItself() || item == Items.AIR ? List.of() : List.of(new ItemStack(item));
	}

	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
		if (level instanceof ServerLevel serverLevel)
			getDrops(state, serverLevel, pos, blockEntity, breaker, tool).forEach(stack -> popResource(level, pos, stack));
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		// Unlike the game, this stub does not check the doTileDrops game rule before dropping.
		if (level.isClientSide() || stack.isEmpty())
			return;
		double x = pos.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
		double y = pos.getY() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
		double z = pos.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
		ItemEntity entity = new ItemEntity(level, x, y, z, stack);
		entity.setDefaultPickUpDelay();
		level.addFreshEntity(entity);
	}

	/** Before the block goes: the break effect (level event 2001). */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// The game also sends a block-destroy game event here; this stub only plays the break
		// effect.
		level.levelEvent(player, LevelEvent.PARTICLES_DESTROY_BLOCK, pos, getId(state));
		return state;
	}

	/** After a player broke the block with the right tool: its drops. */
	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
		dropResources(state, level, pos, blockEntity, player, tool);
	}

	@Override
	public String toString() {
		return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
	}
}
