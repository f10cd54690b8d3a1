package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.ForgingLogic;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Clears mode and tool, then selects the item in slot 4 as the tool and puts a forging preview
 * from slots 0 to 2 into slot 3.
 */
public class NewToolsButtonProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;

        // Apply zero damage to the item in slot 0 and resync the menu
        {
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

        // Reset the GUI mode and selected tool
        if (entity instanceof Player _player) {
            // Because JIB_GuiMode is removed here and not set again before it is read below, the
            // preview always runs in "forge" mode.
            _player.getPersistentData().remove("JIB_GuiMode");
            _player.getPersistentData().remove("JIB_SelectedTool");
        }

        // Tries to read the tool from slot 4, then generates the preview
        final int SLOT_ID = 4;
        if (entity instanceof Player _player) {
            ItemStack inputStack = ItemStack.EMPTY;
            AbstractContainerMenu containerMenu = _player.containerMenu;

            // Look the slot up through the menu's slot map, falling back to getSlot
            if (containerMenu instanceof java.util.function.Supplier<?> _supplier) {
                Object slotsObj = _supplier.get();
                if (slotsObj instanceof java.util.Map<?, ?> _slots) {
                    Object slotObj = _slots.get(SLOT_ID);
                    if (slotObj instanceof Slot _slot) {
                        inputStack = _slot.getItem();
                    }
                }
            }
            // The fallback runs whenever the map gives nothing. If slot 4 does not exist, the
            // exception is swallowed, the stack stays empty and nothing below runs.
            if (inputStack.isEmpty() && containerMenu != null) {
                try {
                    Slot _slot = containerMenu.getSlot(SLOT_ID);
                    if (_slot != null) {
                        inputStack = _slot.getItem();
                    }
                } catch (Exception _e) {}
            }

            // Now generate the tool
            if (!inputStack.isEmpty()) {
                // The tool id is stored before the preview is built. If the preview throws,
                // JIB_SelectedTool keeps the new id but slot 3 is left unchanged.
                try {
                    ResourceLocation _key = BuiltInRegistries.ITEM.getKey(inputStack.getItem());
                    // Any key whose path is "air" is skipped, whatever its namespace.
                    if (_key != null && !_key.getPath().equals("air")) {
                        // This is the full namespaced id, e.g. "minecraft:iron_pickaxe", not just
                        // the path.
                        String dynamicToolId = _key.toString();

                        // Set the tool in entity NBT
                        entity.getPersistentData().putString("JIB_SelectedTool", dynamicToolId);

                        // Generate the preview with tool and whatever is in the smithing slots
                        if (containerMenu != null) {
                            String guiMode = entity.getPersistentData().getString("JIB_GuiMode");
                            if (guiMode == null || guiMode.isEmpty()) {
                                guiMode = "forge"; // Default to forge mode
                            }
                            // Slots 0, 1 and 2 must exist in this order as the forging inputs.
                            ItemStack in0 = containerMenu.getSlot(0).getItem();
                            ItemStack in1 = containerMenu.getSlot(1).getItem();
                            ItemStack in2 = containerMenu.getSlot(2).getItem();

                            // Call ForgingLogic with the gui mode, tool id and input items
                            ItemStack forgedResult = ForgingLogic.previewCrafting(guiMode, dynamicToolId, new ItemStack[]{in0, in1, in2});
                            // Slot 3 is overwritten with whatever previewCrafting returns, even if
                            // it is empty.
                            containerMenu.getSlot(3).set(forgedResult);
                            containerMenu.broadcastChanges();
                        }
                    }
                } catch (Exception _e) {}
            }
        }
    }
}
