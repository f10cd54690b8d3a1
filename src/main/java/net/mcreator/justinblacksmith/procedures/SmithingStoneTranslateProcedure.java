/*
 * Maps the item of a smithing stone stack to the localized name of the stat it boosts, using
 * translation keys under gui.just_in_blacksmith.smithingtable. Eleven stone types are compared by
 * item identity in a fixed chain. Any other item gets the empty label.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class SmithingStoneTranslateProcedure {
	/**
	 * The itemstack must not be null, because its item is read before any check.
	 */
	public static String execute(ItemStack itemstack) {
		if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MAGIC_POWER.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.magicpower").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_RANGE_DAMAGE.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.rangedamage").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_DAMAGE.get()) {
			// The attack damage stone maps to the key ending in damage, not attackdamage; the key
			// names do not follow the item names.
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.damage").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MOVEMENT_SPEED.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.movementspeed").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_SPEED.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.attackspeed").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_CRIT_CHANCE.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.critchance").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_CRIT_DAMAGE.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.critdamage").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_LIFE_STEAL.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.lifesteal").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_KNOCKBACK.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.attackknockback").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ARMOR.get()) {
			// The armor stone shows the armor label, while its cap check in CanSmithingProcedure
			// reads the break_armor key.
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.armor").getString();
		} else if (itemstack.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MAX_HEALTH.get()) {
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.maxhealth").getString();
		} else {
			// Fallback for any item that is not one of the eleven stones, so a label is always
			// returned.
			return Component.m_237115_("gui.just_in_blacksmith.smithingtable.empty").getString();
		}
	}
}
