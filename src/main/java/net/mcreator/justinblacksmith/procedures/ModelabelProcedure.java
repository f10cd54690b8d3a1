/*
 * Returns the translated name of the current GUI mode for display, after a zero-amount
 * hurtAndBreak and menu broadcast on the menu's first slot.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ModelabelProcedure {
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
			String mode = entity.getPersistentData().getString("JIB_GuiMode");
			// An absent mode is shown as forge, the same default the other procedures use.
			if (mode == null || mode.isEmpty())
				mode = "forge";
			// Translates the mode name (e.g. "forge", "modify", "repair") to the current language
			return Component.translatable("gui.just_in_blacksmith.mode." + mode).getString();
		}
		// Only non-player entities reach this error text; a null entity returns an empty string
		// instead.
		return "\u00A7cError";
	}
}
