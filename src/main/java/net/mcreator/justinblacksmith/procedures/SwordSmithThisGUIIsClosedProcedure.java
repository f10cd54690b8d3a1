/*
 * Cleans up when the sword smithing screen closes. After the usual slot 0 resync, it gives the
 * three input stacks back to the player as dropped items and empties the preview output. It then
 * removes the GUI mode and selected tool from persistent data and clears carousel slot 4, using
 * the slot layout shared with the other procedures: inputs 0 to 2, output 3, carousel 4.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SwordSmithThisGUIIsClosedProcedure {
   public static void execute(Entity entity) {
      if (entity == null) return;

      // Server-side, MenuAccessor menus only: zero-damage request on slot 0, write-back and
      // broadcast.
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

      // --- VOID PROTECTION (Cancel & Refund) ---
      if (entity instanceof Player dropper) {
         AbstractContainerMenu myMenu = dropper.containerMenu;
         if (myMenu != null) {
            // Each input is dropped as a copy before its slot is emptied, so the dropped item and
            // the cleared slot never share one stack object.
            for (int i = 0; i < 3; i++) {
               ItemStack stack = myMenu.getSlot(i).getItem();
               if (stack != null && !stack.isEmpty()) {
                  dropper.drop(stack.copy(), false);
                  myMenu.getSlot(i).set(ItemStack.EMPTY);
               }
            }
            // Also clear Preview Output (Slot 3) just in case
            ItemStack output = myMenu.getSlot(3).getItem();
            // Slot 3 holds only a preview computed from the inputs, so it is emptied without being
            // dropped.
            if (output != null && !output.isEmpty()) {
               // No need to drop output, it's just a preview, but clear it to be safe
               myMenu.getSlot(3).set(ItemStack.EMPTY);
            }
         }
      }

      if (entity instanceof Player _player) {
         _player.getPersistentData().remove("JIB_GuiMode");
         _player.getPersistentData().remove("JIB_SelectedTool");
      }
      // Slot 4 is cleared through the MenuAccessor slot list, so a menu without that interface
      // keeps its carousel item.
      if (entity instanceof Player _player) {
         AbstractContainerMenu _menu = _player.containerMenu;
         if (_menu instanceof JustInBlacksmithModMenus.MenuAccessor _accessor) {
            Slot _slot = _accessor.getSlots().get(4);
            _slot.set(ItemStack.EMPTY);
            _menu.broadcastChanges();
         }
      }
   }
}
