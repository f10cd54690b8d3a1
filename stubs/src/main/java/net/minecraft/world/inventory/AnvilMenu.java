// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.AnvilMenu (with NeoForge 21.1's AnvilUpdateEvent), written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/**
 * The anvil: left (0) and right (1) inputs, result (2), then the player's 36 slots. Each change of the inputs posts
 * AnvilUpdateEvent; without an answer from it the game's own rules apply: repair with the item's repair material, or join
 * two damaged items of the same kind. Experience is not kept by the stand-in, so a result costs none.
 */
public class AnvilMenu extends AbstractContainerMenu {
	private final Player player;
	private final Container inputSlots = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			createResult();
		}
	};
	private final Container resultSlots = new SimpleContainer(1);
	private String itemName = "";
	private int cost;
	private int repairItemCountCost;

	public AnvilMenu(int containerId, Inventory inventory) {
		super(MenuType.ANVIL, containerId);
		this.player = inventory.player;
		addSlot(new Slot(inputSlots, 0, 27, 47));
		addSlot(new Slot(inputSlots, 1, 76, 47));
		addSlot(new Slot(resultSlots, 0, 134, 47) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public boolean mayPickup(Player player) {
				return cost > 0 && hasItem();
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				onTakeResult();
				super.onTake(player, stack);
			}
		});
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				addSlot(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			addSlot(new Slot(inventory, col, 8 + col * 18, 142));
	}

	public int getCost() {
		return cost;
	}

	/**
	 * Here the name is only stored and handed to AnvilUpdateEvent; the game limits its length,
	 * writes it onto the result as a custom name and can return false.
	 */
	public boolean setItemName(String name) {
		itemName = name == null ? "" : name;
		createResult();
		return true;
	}

	public void createResult() {
		ItemStack left = inputSlots.getItem(0);
		ItemStack right = inputSlots.getItem(1);
		cost = 0;
		repairItemCountCost = 0;
		resultSlots.setItem(0, ItemStack.EMPTY);
		if (left.isEmpty())
			return;
		AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, itemName, 0, player));
		if (event.isCanceled())
			return;
		if (!event.getOutput().isEmpty()) {
			resultSlots.setItem(0, event.getOutput());
			cost = (int) event.getCost();
			repairItemCountCost = event.getMaterialCost();
			return;
		}
		// With nothing on the right the stub gives no result, though the game still offers a
		// renamed copy.
		if (right.isEmpty())
			return;
		ItemStack result = left.copy();
		if (result.isDamageableItem() && left.getItem().isValidRepairItem(left, right)) {
			int perItem = Math.max(1, result.getMaxDamage() / 4);
			int used = 0;
			while (result.getDamageValue() > 0 && used < right.getCount()) {
				result.setDamageValue(result.getDamageValue() - perItem);
				used++;
			}
			if (used == 0)
				return;
			repairItemCountCost = used;
			cost = used;
		} else if (result.isDamageableItem() && right.is(left.getItem()) && left.isDamaged()) {
			int remaining = left.getMaxDamage() - left.getDamageValue() + right.getMaxDamage() - right.getDamageValue() + result.getMaxDamage() * 12 / 100;
			result.setDamageValue(Math.max(0, result.getMaxDamage() - remaining));
			cost = 2;
		} else
			return;
		resultSlots.setItem(0, result);
	}

	/**
	 * The game also takes the player's levels and may damage or break the anvil here; the stub
	 * only clears the inputs.
	 */
	private void onTakeResult() {
		inputSlots.setItem(0, ItemStack.EMPTY);
		if (repairItemCountCost > 0) {
			ItemStack right = inputSlots.getItem(1);
			right.shrink(repairItemCountCost);
			inputSlots.setItem(1, right.isEmpty() ? ItemStack.EMPTY : right);
		} else
			inputSlots.setItem(1, ItemStack.EMPTY);
		cost = 0;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem() || !slot.mayPickup(player))
			return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		if (!(index < 3 ? moveItemStackTo(stack, 3, slots.size(), true) : moveItemStackTo(stack, 0, 2, false)))
			return ItemStack.EMPTY;
		if (stack.isEmpty())
			slot.setByPlayer(ItemStack.EMPTY);
		slot.onTake(player, before);
		return before;
	}

	@Override
	public boolean stillValid(Player player) {
		// The game checks that the block is still an anvil within reach.
		return true;
	}

	/** Closing gives the inputs back. */
	@Override
	public void removed(Player player) {
		super.removed(player);
		for (int i = 0; i < 2; i++)
			player.getInventory().placeItemBackInInventory(inputSlots.removeItemNoUpdate(i));
	}
}
