// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.MultiPlayerGameMode, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

// The client half of the player's actions: each is done on the client first, then (the packet) on the server.
public class MultiPlayerGameMode {
	private final Minecraft minecraft;
	private final ClientPacketListener connection;

	public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
		this.minecraft = minecraft;
		this.connection = connection;
	}

	public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
		AbstractContainerMenu menu = player.containerMenu;
		if (menu.containerId != containerId)
			return;
		menu.clicked(slotId, mouseButton, clickType, player);
		connection.sendContainerClick(containerId, slotId, mouseButton, clickType);
	}

	public InteractionResult useItem(Player player, InteractionHand hand) {
		if (player.isSpectator())
			return InteractionResult.PASS;
		ServerPlayer server = connection.getServerPlayer();
		InteractionResult result = useItemHere(player, hand);
		server.gameMode.useItem(server, server.serverLevel(), server.getItemInHand(hand), hand);
		return result;
	}

	private InteractionResult useItemHere(Player player, InteractionHand hand) {
		PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
		if (event.isCanceled())
			return event.getCancellationResult();
		ItemStack stack = player.getItemInHand(hand);
		InteractionResultHolder<ItemStack> holder = stack.use(minecraft.level, player, hand);
		if (holder.getObject() != stack)
			player.setItemInHand(hand, holder.getObject());
		return holder.getResult();
	}

	public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
		if (player.isSpectator())
			return InteractionResult.PASS;
		ServerPlayer server = connection.getServerPlayer();
		InteractionResult result = useItemOnHere(player, hand, hit);
		server.gameMode.useItemOn(server, server.serverLevel(), server.getItemInHand(hand), hand, hit);
		return result;
	}

	/**
	 * Unlike NeoForge's game mode, this stub posts no RightClickBlock event and skips the item's
	 * onItemUseFirst, going straight to the block and then to the item.
	 */
	private InteractionResult useItemOnHere(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
		ItemStack stack = player.getItemInHand(hand);
		boolean hasItem = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
		if (!(player.isShiftKeyDown() && hasItem)) {
			BlockState state = minecraft.level.getBlockState(hit.getBlockPos());
			ItemInteractionResult itemResult = state.useItemOn(stack, minecraft.level, player, hand, hit);
			if (itemResult.consumesAction())
				return itemResult.result();
			if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
				InteractionResult blockResult = state.useWithoutItem(minecraft.level, player, hit);
				if (blockResult.consumesAction())
					return blockResult;
			}
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
	}
}
