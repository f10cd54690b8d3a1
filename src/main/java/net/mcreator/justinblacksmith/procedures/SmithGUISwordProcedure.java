/*
 * Prepares an entity's saved state for sword forging: on the server it resyncs the stack in slot 0
 * of a MenuAccessor menu, then clears JIB_GuiMode and sets JIB_SelectedTool to the modular sword
 * id.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SmithGUISwordProcedure {
   public static void execute(Entity entity) {
      if (entity == null) return;

      // Zero damage is requested from the slot 0 stack with no owning player, then the same stack
      // is written back, marked changed and broadcast so clients see its current state.
      if (entity instanceof Player _player) {
         if (_player.level() instanceof ServerLevel _level) {
            AbstractContainerMenu _menu = _player.containerMenu;
            if (_menu instanceof JustInBlacksmithModMenus.MenuAccessor _accessor) {
               Slot _slot = _accessor.getSlots().get(0);
               ItemStack _itemstack = _slot.getItem();
               if (_itemstack != null && !_itemstack.isEmpty()) {
                  _itemstack.hurtAndBreak(0, _level, null, _brk -> {});
                  _slot.set(_itemstack);
                  _slot.setChanged();
                  _menu.broadcastChanges();
               }
            }
         }
      }
      // Removing JIB_SelectedTool before the write below leaves it holding only the sword id, and
      // a non-Player entity gets just that write.
      if (entity instanceof Player _player) {
         _player.getPersistentData().remove("JIB_GuiMode");
         _player.getPersistentData().remove("JIB_SelectedTool");
      }

      // Set the tool type
      entity.getPersistentData().putString("JIB_SelectedTool", "just_in_blacksmith:modular_sword");
   }
}
