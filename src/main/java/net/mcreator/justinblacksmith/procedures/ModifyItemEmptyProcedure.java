/*
 * Reports true only when the GUI is in modify mode and the menu's second slot (index 1) holds the
 * empty item.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ModifyItemEmptyProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Without the blacksmith menu the empty stack is used here, so the mode check alone
		// decides the result.
		if ((entity instanceof Player _player && _player.containerMenu instanceof JustInBlacksmithModMenus.MenuAccessor accessor ? accessor.getSlots().get(1).getItem() : ItemStack.EMPTY).getItem() == ItemStack.EMPTY.getItem()) {
			if (entity instanceof Player p && "modify".equals(p.getPersistentData().getString("JIB_GuiMode"))) {
				return true;
			}
		}
		return false;
	}
}
