/*
 * Decides whether the smithing screen may apply the stone in slot 0 of the player's open menu to
 * the item in slot 1. Each stat stone is checked in turn: if the target already holds a value of
 * at least 500 for that stone's stat, the answer is false. Magic power and range damage stones
 * also need their key to be present on the target already. After the stone checks, the
 * ONLY_SMITH_ON_WEAPON game rule decides. When it is on, both slots must be filled and slot 1 must
 * be a non-armor weapon; when it is off, the result is true. Every slot read goes back to the
 * menu, so the method keeps no state between calls.
 */
package net.mcreator.justinblacksmith.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModGameRules;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class CanSmithingProcedure {
	/**
	 * Returns false for a null entity. For a non-player, or a menu whose supplier does not yield a
	 * Map, every slot read falls back to the empty stack, so with the game rule on the result is
	 * false.
	 */
	public static boolean execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return false;
		// Cap shared by every stat check below. A value equal to the cap already counts as full,
		// so 499 passes and 500 is refused.
		double limit = 0;
		limit = 500;
		// Slot 0 holds the stone and slot 1 the target. The menu's Map is looked up by slot index
		// again each time one of these expressions runs.
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MAX_HEALTH.get()) {
			// The target's stored max_health value is compared with the cap; reaching it blocks
			// any further upgrade of this stat.
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("max_health") >= limit) {
				// A full stat ends the check at once, so the later stone branches and the game
				// rule are not evaluated.
				return false;
			}
		}
		// Each remaining stone repeats the max health pattern with its own tag key. Armor uses
		// break_armor, and the others use the stat's snake_case name.
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ARMOR.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("break_armor") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_KNOCKBACK.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("attack_knockback") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_LIFE_STEAL.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("life_steal") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_CRIT_DAMAGE.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("crit_damage") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_CRIT_CHANCE.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("crit_chance") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_SPEED.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("attack_speed") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MOVEMENT_SPEED.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("movement_speed") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_DAMAGE.get()) {
			if ((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128459_("attack_damage") >= limit) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MAGIC_POWER.get()) {
			// Unlike the earlier stats, a target with no magic_power key is refused outright,
			// because the false branch of the ternary yields true and leads to return false. Only
			// items that already carry the key can take this stone.
			if (((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128441_("magic_power"))
									? (entity instanceof Player _plr4 && _plr4.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
											? ((Slot) _slots.get(1)).m_7993_()
											: ItemStack.f_41583_)
													.m_41784_().m_128459_("magic_power") >= limit
									: true) {
				return false;
			}
		}
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(0)).m_7993_()
				: ItemStack.f_41583_)
						.m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_RANGE_DAMAGE.get()) {
			// Range damage follows the magic power rule: the key must already exist and be below
			// the cap. For example, 120 passes, while 500 or a missing key fails.
			if (((entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(1)).m_7993_()
					: ItemStack.f_41583_)
							.m_41784_().m_128441_("range_damage"))
									? (entity instanceof Player _plr4 && _plr4.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
											? ((Slot) _slots.get(1)).m_7993_()
											: ItemStack.f_41583_)
													.m_41784_().m_128459_("range_damage") >= limit
									: true) {
				return false;
			}
		}
		// With the game rule on, both slots must be filled and the target must be a non-armor weapon
		if (world.m_6106_().m_5470_().m_46207_(JustInBlacksmithModGameRules.ONLY_SMITH_ON_WEAPON)) {
			// Requires a non-empty stone slot and a non-empty target slot, and a target that is
			// not an ArmorItem. The target must also be either damageable and non-stackable, or in
			// the forge:smithable_weapon tag, so the tag lets items that fail the damage test
			// still qualify.
			if (((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
					? ((Slot) _slots.get(0)).m_7993_()
					: ItemStack.f_41583_)
							.m_41720_() != ItemStack.f_41583_.m_41720_())
					&& ((entity instanceof Player _plr3 && _plr3.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
							? ((Slot) _slots.get(1)).m_7993_()
							: ItemStack.f_41583_)
									.m_41720_() != ItemStack.f_41583_.m_41720_())
					&& !((entity instanceof Player _plr10 && _plr10.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
							? ((Slot) _slots.get(1)).m_7993_()
							: ItemStack.f_41583_)
									.m_41720_() instanceof ArmorItem)
					&& (((entity instanceof Player _plr13 && _plr13.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
							? ((Slot) _slots.get(1)).m_7993_()
							: ItemStack.f_41583_)
									.m_41763_()
							&& !(entity instanceof Player _plr15 && _plr15.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
									? ((Slot) _slots.get(1)).m_7993_()
									: ItemStack.f_41583_)
											.m_41753_())
							|| ((entity instanceof Player _plr18 && _plr18.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots
									? ((Slot) _slots.get(1)).m_7993_()
									: ItemStack.f_41583_)
											.m_204117_(ItemTags.create(new ResourceLocation("forge:smithable_weapon")))))) {
				return true;
			}
			return false;
		}
		// With the game rule off, any pair that passed the stat caps is allowed, since this path
		// has no check for empty slots.
		return true;
	}
}
