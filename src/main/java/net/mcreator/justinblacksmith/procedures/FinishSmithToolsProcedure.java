/*
 * Consumes the GUI's input stacks when a smithing action finishes, choosing what to take by the
 * mode string in the player's persistent data. It first runs a zero-amount hurtAndBreak on the
 * menu's first slot and broadcasts the menu. Then, on the server side only, it shrinks slots by
 * mode: one item each from slots 0 to 2 in modify, a damage-based material count plus the tool in
 * repair, and template-defined amounts in any other mode.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.BlacksmithDataManager;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FinishSmithToolsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// 1. APPLY (ZERO) DAMAGE TO THE ITEM IN THE FIRST SLOT AND SYNC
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
		// 2. SHRINK THE MATERIALS
		if (!entity.level().isClientSide() && entity instanceof Player player) {
			AbstractContainerMenu menu = player.containerMenu;
			if (menu != null) {
				String mode = entity.getPersistentData().getString("JIB_GuiMode");
				// A missing mode counts as forge, so the template branch below runs.
				if (mode == null || mode.isEmpty())
					mode = "forge";
				if ("modify".equals(mode)) {
					if (!menu.getSlot(1).getItem().isEmpty()) {
						menu.getSlot(1).getItem().shrink(1);
						menu.getSlot(1).setChanged();
					}
					if (!menu.getSlot(0).getItem().isEmpty()) {
						menu.getSlot(0).getItem().shrink(1);
						menu.getSlot(0).setChanged();
					}
					if (!menu.getSlot(2).getItem().isEmpty()) {
						menu.getSlot(2).getItem().shrink(1);
						menu.getSlot(2).setChanged();
					}
				} else if ("repair".equals(mode)) {
					ItemStack tool = menu.getSlot(1).getItem();
					ItemStack material = menu.getSlot(2).getItem();
					// Each material item is counted as restoring half the tool's max durability,
					// at least 1. For max 250 and damage 200 that is 125 per item and
					// ceil(200/125) = 2 materials, capped by the stack count; an undamaged tool
					// still costs 1.
					int repairAmountPerItem = Math.max(1, (int) (tool.getMaxDamage() * 0.5));
					material.shrink(Math.min(material.getCount(), Math.max(1, (int) Math.ceil((double) tool.getDamageValue() / repairAmountPerItem))));
					// Slot 1 holds the tool being repaired, and one is removed here.
					tool.shrink(1);
					menu.getSlot(1).setChanged();
					menu.getSlot(2).setChanged();
				} else {
					String currentTool = entity.getPersistentData().getString("JIB_SelectedTool");
					if (currentTool == null || currentTool.isEmpty())
						currentTool = "just_in_blacksmith:modular_sword";
					BlacksmithDataManager.ToolTemplateData template = BlacksmithDataManager.TOOLS.get(currentTool);
					if (template != null) {
						int slotCount = template.slots.size();
						for (int i = 0; i < slotCount; i++) {
							// Menu slot i is paired with template key slot_(i+1), so slot 0 reads
							// slot_1.
							String key = "slot_" + (i + 1);
							int amount = 1;
							if (template.amounts != null && template.amounts.containsKey(key)) {
								amount = template.amounts.get(key);
							}
							ItemStack slotStack = menu.getSlot(i).getItem();
							// A slot that lacks the full amount is left untouched rather than
							// partly consumed.
							if (!slotStack.isEmpty() && slotStack.getCount() >= amount) {
								slotStack.shrink(amount);
								menu.getSlot(i).setChanged();
							}
						}
					}
				}
			}
		}
	}
}
