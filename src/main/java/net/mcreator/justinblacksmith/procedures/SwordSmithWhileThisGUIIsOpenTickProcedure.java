/*
 * Runs each tick while the sword screen is open to keep the forging preview in slot 3 current.
 * After the slot 0 resync, a template in slot 4 can switch the saved mode to forge and the
 * selected tool to the template's target. Then, on the server, it fills in a default mode and
 * tool, passes slots 0 to 2 to ForgingLogic.previewCrafting and writes the result to slot 3 only
 * when it differs.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.ForgingLogic;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class SwordSmithWhileThisGUIIsOpenTickProcedure {
   public static void execute(Entity entity) {
      if (entity == null) return;

      // Because this runs every tick, the zero-damage request, write-back and broadcast for slot 0
      // repeat on each tick while it holds an item.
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

      if (entity instanceof Player player) {
         AbstractContainerMenu menu = player.containerMenu;
         if (menu != null) {
            // Slot 4 is read by plain menu index, so this step needs a menu with at least five
            // slots.
            ItemStack templateItem = menu.getSlot(4).getItem();
            if (!templateItem.isEmpty()) {
               CustomData cData = templateItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
               // copyTag returns a copy, so reading the template flags never changes the item's
               // own data.
               CompoundTag tag = cData.copyTag();

               if (tag.getBoolean("jib_is_template")) {
                  String targetTool = tag.getString("jib_target_tool");
                  // An empty jib_target_tool leaves the previous selection in place.
                  if (!targetTool.isEmpty()) {

                     // Update state for live preview
                     entity.getPersistentData().putString("JIB_GuiMode", "forge");
                     entity.getPersistentData().putString("JIB_SelectedTool", targetTool);
                  }
               }
            }
         }
      }

      // --- Server-side preview of the forging result ---
      if (!entity.level().isClientSide() && entity instanceof Player player) {
         AbstractContainerMenu menu = player.containerMenu;

         if (menu != null) {
            // 1. GET CONTEXT & SYNC
            String mode = entity.getPersistentData().getString("JIB_GuiMode");
            // A missing key reads as an empty string, so after close or the sword button clears
            // JIB_GuiMode, the next tick writes forge back.
            if (mode == null || mode.isEmpty()) {
               mode = "forge"; // Fallback
               entity.getPersistentData().putString("JIB_GuiMode", mode);
            }

            String targetTool = entity.getPersistentData().getString("JIB_SelectedTool");
            // The same default is stored, so later ticks read the modular sword without reaching
            // this branch.
            if (targetTool == null || targetTool.isEmpty()) {
               targetTool = "just_in_blacksmith:modular_sword";
               entity.getPersistentData().putString("JIB_SelectedTool", targetTool);
            }

            // 2. PREVIEW LOGIC (Throttled via Dirty Check)
            ItemStack input0 = menu.getSlot(0).getItem();
            ItemStack input1 = menu.getSlot(1).getItem();
            ItemStack input2 = menu.getSlot(2).getItem();

            // Arrays are needed for the logic library
            ItemStack[] realInputs = {input0, input1, input2};

            // The stacks in slots 0 to 2 are passed as they are, including empty ones.
            ItemStack result = ForgingLogic.previewCrafting(mode, targetTool, realInputs);

            // Only update the output slot if the result changed
            ItemStack currentOutput = menu.getSlot(3).getItem();
            // Item and components are compared but count is not. Example: an output of one sword
            // and a new result of two identical swords counts as the same, so slot 3 keeps the
            // single sword.
            if (!ItemStack.isSameItemSameComponents(currentOutput, result)) {
               menu.getSlot(3).set(result);
               menu.broadcastChanges(); // Syncs ONLY when the result actually changes
            }
         }
      }
   }
}
