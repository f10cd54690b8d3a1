/*
 * Returns true only when a player's open MenuAccessor menu has an item in slot 4. An empty slot,
 * another menu type, a non-player or null all give false.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot4EmptyReturnFalseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof Player _plr && _plr.containerMenu instanceof JustInBlacksmithModMenus.MenuAccessor _menu ? _menu.getSlots().get(4).getItem() : ItemStack.EMPTY).getItem() == ItemStack.EMPTY.getItem()) {
			return false;
		}
		return true;
	}
}
