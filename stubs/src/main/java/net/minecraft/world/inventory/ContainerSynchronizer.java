// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.ContainerSynchronizer, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
	void sendInitialData(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried, int[] data);

	void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

	void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);

	void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
