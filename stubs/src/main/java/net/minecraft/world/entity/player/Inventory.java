// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.player.Inventory, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0..8 the hotbar), then 4 armour slots and the offhand, as the game numbers them. */
public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;

	public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
	public int selected;
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	public static boolean isHotbarSlot(int slot) {
		return slot >= 0 && slot < 9;
	}

	public ItemStack getSelected() {
		return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
	}

	public int getFreeSlot() {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).isEmpty())
				return i;
		return -1;
	}

	/**
	 * The game first tries the selected hotbar slot and then the offhand before it scans the main
	 * slots; this stub scans only the main slots, from 0 up.
	 */
	private int getSlotWithRemainingSpace(ItemStack stack) {
		for (int i = 0; i < items.size(); i++) {
			ItemStack there = items.get(i);
			if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) && there.isStackable() && there.getCount() < getMaxStackSize(there))
				return i;
		}
		return -1;
	}

	/** Adds as much of the stack as fits (the stack shrinks by what went in); true if any of it went in. */
	public boolean add(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		// The game also puts a damaged stack whole into a free slot, and for a creative player it
		// clears a stack when none of it fits; neither happens here.
		int before = stack.getCount();
		while (!stack.isEmpty()) {
			int slot = getSlotWithRemainingSpace(stack);
			if (slot >= 0) {
				ItemStack there = items.get(slot);
				int n = Math.min(stack.getCount(), getMaxStackSize(there) - there.getCount());
				there.grow(n);
				stack.shrink(n);
				continue;
			}
			slot = getFreeSlot();
			if (slot < 0)
				break;
			items.set(slot, stack.split(Math.min(stack.getCount(), getMaxStackSize(stack))));
		}
		return stack.getCount() < before;
	}

	/** Puts the stack into the inventory, dropping what does not fit. */
	public void placeItemBackInInventory(ItemStack stack) {
		add(stack);
		if (!stack.isEmpty())
			player.drop(stack, false);
	}

	public void tick() {
		for (NonNullList<ItemStack> compartment : compartments)
			for (int i = 0; i < compartment.size(); i++)
				if (!compartment.get(i).isEmpty())
					compartment.get(i).inventoryTick(player.level(), player, i, selected == i);
	}

	private NonNullList<ItemStack> compartmentOf(int slot) {
		for (NonNullList<ItemStack> compartment : compartments) {
			if (slot < compartment.size())
				return compartment;
			slot -= compartment.size();
		}
		return null;
	}

	private int indexIn(int slot) {
		for (NonNullList<ItemStack> compartment : compartments) {
			if (slot < compartment.size())
				return slot;
			slot -= compartment.size();
		}
		return -1;
	}

	@Override
	public int getContainerSize() {
		return items.size() + armor.size() + offhand.size();
	}

	@Override
	public boolean isEmpty() {
		return compartments.stream().allMatch(c -> c.stream().allMatch(ItemStack::isEmpty));
	}

	@Override
	public ItemStack getItem(int slot) {
		NonNullList<ItemStack> compartment = slot < 0 ? null : compartmentOf(slot);
		return compartment == null ? ItemStack.EMPTY : compartment.get(indexIn(slot));
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		NonNullList<ItemStack> compartment = slot < 0 ? null : compartmentOf(slot);
		if (compartment != null)
			compartment.set(indexIn(slot), stack);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack stack = getItem(slot);
		if (stack.isEmpty() || amount <= 0)
			return ItemStack.EMPTY;
		ItemStack taken = stack.split(amount);
		if (stack.isEmpty())
			setItem(slot, ItemStack.EMPTY);
		return taken;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = getItem(slot);
		setItem(slot, ItemStack.EMPTY);
		return stack;
	}

	/**
	 * Empty here; the game's inventory counts each change.
	 */
	@Override
	public void setChanged() {
	}

	@Override
	public boolean stillValid(Player player) {
		return !this.player.isRemoved();
	}
}
