/*
 * Returns false while the GUI is in modify or repair mode and true otherwise, after a zero-amount
 * hurtAndBreak and menu broadcast on the menu's first slot.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ModifyReturnFalseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (entity instanceof Player _player && _player.level() instanceof ServerLevel _level) {
			if (_player.containerMenu instanceof JustInBlacksmithModMenus.MenuAccessor accessor) {
				Slot targetSlot = accessor.getSlots().get(0);
				ItemStack stack = targetSlot.getItem();
				if (stack != null && !stack.isEmpty()) {
					stack.hurtAndBreak(0, _level, null, item -> {
					});
					targetSlot.set(stack);
					targetSlot.setChanged();
					_player.containerMenu.broadcastChanges();
				}
			}
		}
		// Check if Modify OR Repair is active. If so, return false
		if (entity instanceof Player player && ("modify".equals(player.getPersistentData().getString("JIB_GuiMode")) || "repair".equals(player.getPersistentData().getString("JIB_GuiMode")))) {
			return false;
		}
		return true;
	}
}
