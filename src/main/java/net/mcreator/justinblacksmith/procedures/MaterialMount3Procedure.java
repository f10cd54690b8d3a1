/*
 * Builds the label text for the smithing GUI's third input slot (menu slot 2), after a zero-amount
 * hurtAndBreak and menu broadcast on the first slot. In modify mode it decides whether the
 * material in slot 2 can be added as a plating to the tool in slot 1. It reads the tool's plating
 * counts and already-applied platings from the tool's data tag and returns a check or a cross. In
 * other modes it shows the template's required slot_3 amount, formatted by whether the slot's
 * material and count satisfy it.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.BlacksmithDataManager;
import net.mcreator.justinblacksmith.ForgingLogic;
import net.mcreator.justinblacksmith.ModularToolItem;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.mcreator.justinblacksmith.item.ModularBowItem;
import net.mcreator.justinblacksmith.item.ModularCrossbowItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MaterialMount3Procedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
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
		if (entity instanceof Player player) {
			AbstractContainerMenu menu = player.containerMenu;
			if (menu != null) {
				String mode = entity.getPersistentData().getString("JIB_GuiMode");
				if (mode == null || mode.isEmpty())
					mode = "forge";
				if ("modify".equals(mode)) {
					ItemStack toolSlot = menu.getSlot(1).getItem();
					boolean isMod = toolSlot.getItem() instanceof ModularToolItem;
					boolean isBow = toolSlot.getItem() instanceof ModularBowItem;
					boolean isXbow = toolSlot.getItem() instanceof ModularCrossbowItem;
					if (toolSlot.isEmpty() || !(isMod || isBow || isXbow))
						return "\u00A74\u2718";
					CompoundTag nbt;
					if (isMod)
						nbt = ModularToolItem.getToolData(toolSlot);
					else if (isBow)
						nbt = ModularBowItem.getToolData(toolSlot);
					else
						nbt = ModularCrossbowItem.getToolData(toolSlot);
					// A plating count of 0, whether stored or absent, falls back to upgrade_count;
					// the maximum below falls back to max_upgrade_slots the same way.
					int currentPlatings = nbt.getInt("plating_count");
					if (currentPlatings == 0)
						currentPlatings = nbt.getInt("upgrade_count");
					int maxPlatings = nbt.getInt("max_plating_slots");
					if (maxPlatings == 0)
						maxPlatings = nbt.getInt("max_upgrade_slots");
					// The tool counts as full once its count reaches the maximum, so 2 of 2
					// platings gives a cross. With no maximum stored (0), a tool with no platings
					// gets a cross too.
					if (currentPlatings >= maxPlatings)
						return "\u00A74\u2718";
					ItemStack slot2 = menu.getSlot(2).getItem();
					if (!slot2.isEmpty()) {
						String matId = ForgingLogic.getMaterialFromItem(slot2);
						if (matId != null) {
							BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matId);
							if (matData != null && matData.parts.containsKey("plating")) {
								// The material is refused as a repeat only when the plating part
								// grants gem or plating slots. The check covers the numbered
								// entries plating_1 up to the current count and the single plating
								// entry; otherwise repeats are accepted.
								if (matData.parts.get("plating").gem_slots > 0 || matData.parts.get("plating").plating_slots > 0) {
									for (int i = 1; i <= currentPlatings; i++)
										if (nbt.getString("plating_" + i).equals(matId))
											return "\u00A74\u2718";
									if (nbt.getString("plating").equals(matId))
										return "\u00A74\u2718";
								}
								return "\u00A7a\u2714";
							}
						}
						// Reached when the item maps to no material or the material has no plating
						// part.
						return "\u00A74\u2718";
					}
					// An empty material slot also yields a cross.
					return "\u00A74\u2718";
				} else {
					String currentTool = entity.getPersistentData().getString("JIB_SelectedTool");
					if (currentTool == null || currentTool.isEmpty())
						currentTool = "just_in_blacksmith:modular_sword";
					BlacksmithDataManager.ToolTemplateData template = BlacksmithDataManager.TOOLS.get(currentTool);
					if (template != null) {
						// Defaults to the handle part when the template names no slot_3.
						String requiredPart = template.slots.getOrDefault("slot_3", "handle");
						int requiredAmt = template.amounts != null && template.amounts.containsKey("slot_3") ? template.amounts.get("slot_3") : 1;
						ItemStack currentStack = menu.getSlot(2).getItem();
						int currentCount = currentStack.getCount();
						String matchedMaterial = ForgingLogic.getMaterialFromItem(currentStack);
						boolean validMaterial = false;
						if (matchedMaterial != null) {
							BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(matchedMaterial);
							if (matData != null && matData.parts.containsKey(requiredPart))
								validMaterial = true;
						}
						if (validMaterial && currentCount >= requiredAmt) {
							return "\u00A7f" + requiredAmt;
						} else {
							return "\u00A74" + requiredAmt;
						}
					}
				}
			}
		}
		return "\u00A7cError";
	}
}
