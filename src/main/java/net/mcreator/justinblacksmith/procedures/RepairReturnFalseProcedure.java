/*
 * Inverse of the repair-mode check. After resyncing slot 0 of the open menu, it returns false when
 * the player's JIB_GuiMode is "repair" and true otherwise.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class RepairReturnFalseProcedure {
	public static boolean execute(Entity entity) {
		// Apart from repair mode, a null entity is the only input that yields false.
		if (entity == null)
			return false;
		{
			// Server-side only: 0 damage plus set, setChanged and broadcastChanges pushes slot 0's
			// current stack to the client.
			if (entity instanceof Player _player && _player.level() instanceof ServerLevel _serverLevel && _player.containerMenu instanceof JustInBlacksmithModMenus.MenuAccessor _menuAccessor) {
				Slot _slt = _menuAccessor.getSlots().get(0);
				ItemStack _stk = _slt.getItem();
				if (_stk != null && !_stk.isEmpty()) {
					_stk.hurtAndBreak(0, _serverLevel, null, _stkbrk -> {
					});
					_slt.set(_stk);
					_slt.setChanged();
					_player.containerMenu.broadcastChanges();
				}
			}
		}
		if (entity instanceof Player _plr ? "repair".equals(_plr.getPersistentData().getString("JIB_GuiMode")) : false) {
			return false;
		}
		// Non-players, and players in "modify" or in no mode, reach here and get true.
		return true;
	}
}
