/*
 * Returns the smithing table screen title, translated into the current language as a plain string.
 */
package net.mcreator.justinblacksmith.procedures;

import net.minecraft.network.chat.Component;

public class SmithingTableTitleProcedure {
	public static String execute() {
		return Component.m_237115_("gui.just_in_blacksmith.smithingtable").getString();
	}
}
