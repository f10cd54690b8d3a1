// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.AbstractContainerMenu, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;

	public final NonNullList<Slot> slots = NonNullList.create();
	private final NonNullList<ItemStack> remoteSlots = NonNullList.create();
	private final MenuType<?> menuType;
	public final int containerId;
	private ItemStack carried = ItemStack.EMPTY;
	private ItemStack remoteCarried = ItemStack.EMPTY;
	private ContainerSynchronizer synchronizer;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public void setSynchronizer(ContainerSynchronizer synchronizer) {
		this.synchronizer = synchronizer;
		sendAllDataToRemote();
	}

	public void sendAllDataToRemote() {
		for (int i = 0; i < slots.size(); i++)
			remoteSlots.set(i, slots.get(i).getItem().copy());
		remoteCarried = carried.copy();
		if (synchronizer != null) {
			NonNullList<ItemStack> copy = NonNullList.create();
			copy.addAll(remoteSlots);
			// The data array is always empty here, while the game sends its data slot values.
			synchronizer.sendInitialData(this, copy, remoteCarried.copy(), new int[0]);
		}
	}

	/** Sends each slot that changed since the last call (and the carried stack) through the synchronizer. */
	public void broadcastChanges() {
		for (int i = 0; i < slots.size(); i++) {
			ItemStack stack = slots.get(i).getItem();
			if (!ItemStack.matches(remoteSlots.get(i), stack)) {
				ItemStack copy = stack.copy();
				remoteSlots.set(i, copy);
				if (synchronizer != null)
					synchronizer.sendSlotChange(this, i, copy.copy());
			}
		}
		if (!ItemStack.matches(remoteCarried, carried)) {
			remoteCarried = carried.copy();
			if (synchronizer != null)
				synchronizer.sendCarriedChange(this, remoteCarried.copy());
		}
	}

	/**
	 * The state id is ignored here, while the game stores it.
	 */
	public void setItem(int slot, int stateId, ItemStack stack) {
		getSlot(slot).set(stack);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	/**
	 * Only QUICK_MOVE and PICKUP do anything here; the game also handles swap, clone, throw, drag
	 * and pickup-all clicks.
	 */
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (clickType == ClickType.QUICK_MOVE) {
			if (slotId < 0)
				return;
			Slot slot = slots.get(slotId);
			if (!slot.mayPickup(player))
				return;
			ItemStack moved = quickMoveStack(player, slotId);
			while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved))
				moved = quickMoveStack(player, slotId);
		} else if (clickType == ClickType.PICKUP) {
			if (slotId == SLOT_CLICKED_OUTSIDE) {
				if (!carried.isEmpty()) {
					player.drop(button == 0 ? carried : carried.split(1), true);
					if (button == 0)
						carried = ItemStack.EMPTY;
				}
				return;
			}
			if (slotId < 0)
				return;
			Slot slot = slots.get(slotId);
			ItemStack inSlot = slot.getItem();
			if (inSlot.isEmpty()) {
				if (!carried.isEmpty())
					carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
			} else if (slot.mayPickup(player)) {
				if (carried.isEmpty()) {
					carried = slot.safeTake(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2, Integer.MAX_VALUE, player);
				} else if (slot.mayPlace(carried)) {
					if (ItemStack.isSameItemSameComponents(inSlot, carried))
						carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
					else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
						ItemStack held = carried;
						carried = inSlot;
						slot.setByPlayer(held);
					}
				} else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
					int room = carried.getMaxStackSize() - carried.getCount();
					if (room >= inSlot.getCount())
						carried.grow(slot.safeTake(inSlot.getCount(), room, player).getCount());
				}
			}
			slot.setChanged();
		}
	}

	/** Merges the stack into slots start..end-1: first onto equal stacks, then into empty slots. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
				Slot slot = slots.get(reverse ? end - 1 - k : start + k);
				ItemStack target = slot.getItem();
				if (pass == 0 && stack.isStackable() && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
					int n = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
					if (n > 0) {
						target.grow(n);
						stack.shrink(n);
						slot.setChanged();
						moved = true;
					}
				} else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
					// The game stops this pass after the first empty slot it fills; here it goes
					// on to further empty slots while items remain.
					slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
					slot.setChanged();
					moved = true;
				}
			}
		}
		return moved;
	}

	/** Gives the carried stack back to the player's inventory. */
	public void removed(Player player) {
		// The carried stack always goes back to the inventory here, while the game drops it
		// instead when the player is dead or has left.
		if (!carried.isEmpty()) {
			player.getInventory().placeItemBackInInventory(carried);
			carried = ItemStack.EMPTY;
		}
	}
}
