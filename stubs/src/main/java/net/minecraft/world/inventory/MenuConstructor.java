// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.MenuConstructor, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface MenuConstructor {
	AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
