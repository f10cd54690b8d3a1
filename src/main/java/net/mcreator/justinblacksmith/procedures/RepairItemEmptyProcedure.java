/*
 * Returns true when slot 1 of the open menu holds no item and the player's JIB_GuiMode is
 * "repair". Any other case returns false, including a null entity.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RepairItemEmptyProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Without a MenuAccessor menu the stack falls back to EMPTY, so this test passes and only
		// the mode check below decides.
		if ((entity instanceof Player _plr && _plr.containerMenu instanceof JustInBlacksmithModMenus.MenuAccessor _menu ? _menu.getSlots().get(1).getItem() : ItemStack.EMPTY).getItem() == ItemStack.EMPTY.getItem()) {
			if (entity instanceof Player _plr ? "repair".equals(_plr.getPersistentData().getString("JIB_GuiMode")) : false) {
				return true;
			}
		}
		return false;
	}
}
