/*
 * Selects the modular crossbow for the smithing screen. It first resyncs slot 0 of the open menu,
 * then drops the player's JIB_GuiMode and JIB_SelectedTool, and finally stores the crossbow's id
 * as JIB_SelectedTool. Clearing the mode leaves the repair and modify checks answering false
 * afterwards.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SmithGUICrossbowProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;

        // Apply zero damage to the item in slot 0 and resync the menu
        {
            // Needs a server level and a MenuAccessor menu. The non-empty slot-0 stack takes 0
            // damage, is set back, is marked changed, and the menu broadcasts it.
            if (entity instanceof Player _player && _player.level() instanceof ServerLevel _serverLevel && _player.containerMenu instanceof JustInBlacksmithModMenus.MenuAccessor _menuAccessor) {
                Slot _slt = _menuAccessor.getSlots().get(0);
                ItemStack _stk = _slt.getItem();
                if (_stk != null && !_stk.isEmpty()) {
                    _stk.hurtAndBreak(0, _serverLevel, null, _stkbrk -> {});
                    _slt.set(_stk);
                    _slt.setChanged();
                    _player.containerMenu.broadcastChanges();
                }
            }
        }

        // Reset state
        if (entity instanceof Player _player) {
            // The removal applies to players only; the put below runs for any non-null entity.
            _player.getPersistentData().remove("JIB_GuiMode");
            _player.getPersistentData().remove("JIB_SelectedTool");
        }

        // Select the modular crossbow
        entity.getPersistentData().putString("JIB_SelectedTool", "just_in_blacksmith:modular_crossbow");
    }
}
