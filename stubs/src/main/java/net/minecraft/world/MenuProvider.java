// Stand-in for Minecraft 1.21.1's net.minecraft.world.MenuProvider, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
	Component getDisplayName();
}
