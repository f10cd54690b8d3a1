/*
 * Builds the one-line preview string that a smithing menu shows for the stone in slot 0 and the
 * target item in slot 1 of a player's open menu. The menu is reached through the player's f_36096_
 * field, which must be a Supplier whose get() returns a Map from slot index to Slot; if it has any
 * other shape, both stacks fall back to ItemStack.f_41583_ and every count becomes 0. The item of
 * the slot 0 stack selects one branch, the first match in a fixed chain of eleven stone kinds.
 * That branch reads its stored value from the slot 1 stack, adds the slot 0 count, and caps the
 * shown gain so that stored plus gain does not pass smith_limit. The result joins the slot 1 name,
 * a "+" amount and a translated attribute label, or gives an "empty" message when no stone
 * matches.
 */
package net.mcreator.justinblacksmith.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Holds only the static execute method and keeps no state between calls, so every call reads the
 * menu again from scratch.
 */
public class SmithingTableValueProcedure {
	/**
	 * Returns "" for a null entity, and otherwise a string of the form "<slot 1 name> §9+<amount>
	 * <label>". Each stack and count is read again at every use instead of once, so one branch
	 * reads the menu several times in one call. The reads agree as long as nothing changes the
	 * menu during the call. A non-Player entity gets the fallback stacks and a count of 0 at every
	 * read.
	 */
	public static String execute(Entity entity) {
		// Without this check a null entity would fail every instanceof test below and reach the
		// final "empty" message; returning "" here keeps a null entity apart from an empty menu.
		if (entity == null)
			return "";
		double smith_limit = 0;
		// The cap of 500 applies to the stored value plus the stones in slot 0 for every stone
		// kind. It is compared in raw units, before the 0.01 or 0.1 display scaling that some
		// branches apply, so changing it moves the cap for all eleven branches at once.
		smith_limit = 500;
		// When stored value plus stone count reaches the limit, only the remaining amount up to the limit is shown
		if ((entity instanceof Player _plr0
				? (_plr0.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MAGIC_POWER.get()) {
			// Magic power branch: the stored "magic_power" value read from slot 1 plus the slot 0
			// count is compared with the cap using >=. For example, stored 480 with 64 stones
			// gives 544 and takes the capped return. Stored 100 with 64 stones gives 164 and falls
			// through to the plain count.
			if ((entity instanceof Player _plr2
					? (_plr2.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("magic_power") + new Object() {
						// Local helper that returns the stack count (m_41613_) of the given menu
						// slot. It returns 0 when the entity is not a Player, when the menu field
						// is not a Supplier of a Map, or when the slot's stack is null. Every
						// branch calls an identical copy with index 0, so it always counts the
						// stones and never the target item.
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									// Only a null stack is turned into 0 here; any non-null stack
									// returns its own m_41613_ value.
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							// With the 0 fallback the sum in the threshold test reduces to the
							// stored value alone, so an unreadable menu can only reach the cap
							// through what slot 1 already holds.
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped result: count - (stored + count - 500) simplifies to 500 - stored, the
				// room left under the cap. With stored 480 and 64 stones this gives 64 - (0 - 500
				// + 480 + 64) = 64 - 44 = 20. The subtraction mixes int and double, so the number
				// prints with a fractional part, such as "20.0", while the plain return below
				// prints an int such as "64".
				return (entity instanceof Player _plr9
						? (_plr9.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							// Reads the slot 0 count again; the overflow subtracted next is
							// measured against this same count, so both reads must use index 0.
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr23
								? (_plr23.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("magic_power") + new Object() {
									// The inner sum 0.0 - smith_limit + stored + count is the
									// overflow past the cap. It is never negative here because the
									// test above only admits sums of at least 500, so the amount
									// shown never exceeds the stones actually in slot 0.
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.magic_power").getString();
			}
			// Plain result when stored plus count stays under 500: the whole slot 0 count is shown
			// as an int, so 64 stones give "+64", followed by the translated magic power label.
			return (entity instanceof Player _plr32
					? (_plr32.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.magic_power").getString();
		} else if ((entity instanceof Player _plr39
				? (_plr39.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_RANGE_DAMAGE.get()) {
			// Range damage branch: the same test and cap as magic power, but the stored value is
			// read under "range_damage". Stored 450 with 30 stones gives 480, which is under the
			// cap, so the plain count 30 is shown.
			if ((entity instanceof Player _plr41
					? (_plr41.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("range_damage") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped range damage amount, which works out to 500 - stored. Stored 490 with 30
				// stones gives 30 - (490 + 30 - 500) = 30 - 20 = 10, printed as "10.0".
				return (entity instanceof Player _plr50
						? (_plr50.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr64
								? (_plr64.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("range_damage") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.range_damage").getString();
			}
			// Plain range damage amount: the whole slot 0 count, labelled with the "range_damage"
			// translation key.
			return (entity instanceof Player _plr73
					? (_plr73.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.range_damage").getString();
		} else if ((entity instanceof Player _plr80
				? (_plr80.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_DAMAGE.get()) {
			// Attack damage branch: the stored value is read under "attack_damage", but both
			// results below are labelled with the shorter "attribute.just_in_blacksmith.damage"
			// key. Any rename has to keep both strings in step with their translations.
			if ((entity instanceof Player _plr82
					? (_plr82.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("attack_damage") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped attack damage amount. Because the test uses >=, stored 436 with 64 stones
				// (sum exactly 500) takes this path and shows 64 - 0 = 64 as "64.0", rather than
				// the plain "64".
				return (entity instanceof Player _plr91
						? (_plr91.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr105
								? (_plr105.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("attack_damage") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.damage").getString();
			}
			// Plain attack damage amount: the slot 0 count shown in whole stones.
			return (entity instanceof Player _plr114
					? (_plr114.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.damage").getString();
		} else if ((entity instanceof Player _plr121
				? (_plr121.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MOVEMENT_SPEED.get()) {
			// Movement speed branch: the same raw cap applies to the stored "movement_speed" value
			// plus stones. Both results below are then scaled by 0.01 for display, so the cap
			// compares raw units while the player sees hundredths.
			if ((entity instanceof Player _plr123
					? (_plr123.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("movement_speed") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// The 0.01 factor multiplies the whole bracketed difference, not only the
				// overflow. Stored 490 with 20 stones gives (20 - (490 + 20 - 500)) * 0.01 = 10 *
				// 0.01, shown as about 0.1.
				return (entity instanceof Player _plr132
						? (_plr132.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr146
								? (_plr146.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("movement_speed") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0))) * 0.01
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.movement_speed").getString();
			}
			// Plain movement speed amount: the count times 0.01, so 20 stones show about 0.2. The
			// product is a double, so even 0 stones print as a decimal.
			return (entity instanceof Player _plr155
					? (_plr155.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) * 0.01) + " " + Component.m_237115_("attribute.just_in_blacksmith.movement_speed").getString();
		} else if ((entity instanceof Player _plr163
				? (_plr163.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_SPEED.get()) {
			// Attack speed branch: the same test on the stored "attack_speed" value, with both
			// results scaled by 0.1 instead of 0.01.
			if ((entity instanceof Player _plr166
					? (_plr166.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("attack_speed") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped attack speed amount: stored 480 with 30 stones gives (30 - (480 + 30 -
				// 500)) * 0.1 = 20 * 0.1, about 2.0.
				return (entity instanceof Player _plr175
						? (_plr175.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr189
								? (_plr189.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("attack_speed") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0))) * 0.1
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.attack_speed").getString();
			}
			// Plain attack speed amount: the count times 0.1, so 15 stones show about 1.5 with the
			// attack speed label.
			return (entity instanceof Player _plr198
					? (_plr198.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) * 0.1) + " " + Component.m_237115_("attribute.just_in_blacksmith.attack_speed").getString();
		} else if ((entity instanceof Player _plr205
				? (_plr205.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_CRIT_CHANCE.get()) {
			// Crit chance branch: no scaling, and the stored "crit_chance" value plus stones is
			// capped at 500 as for magic power.
			if ((entity instanceof Player _plr208
					? (_plr208.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("crit_chance") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped crit chance amount: stored 499 with any positive number of stones leaves
				// room for only 1, shown as "1.0" however many stones are present.
				return (entity instanceof Player _plr217
						? (_plr217.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr231
								? (_plr231.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("crit_chance") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.crit_chance").getString();
			}
			// Plain crit chance amount: the whole count, labelled with the "crit_chance"
			// translation key.
			return (entity instanceof Player _plr240
					? (_plr240.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.crit_chance").getString();
		} else if ((entity instanceof Player _plr247
				? (_plr247.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_CRIT_DAMAGE.get()) {
			// Crit damage branch: the stored "crit_damage" value plus stones, unscaled, against
			// the same cap.
			if ((entity instanceof Player _plr250
					? (_plr250.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("crit_damage") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped crit damage amount: stored 470 with 40 stones gives 40 - (470 + 40 - 500)
				// = 40 - 10 = 30, printed as "30.0".
				return (entity instanceof Player _plr259
						? (_plr259.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr273
								? (_plr273.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("crit_damage") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.crit_damage").getString();
			}
			// Plain crit damage amount: the slot 0 count, labelled with the "crit_damage" key.
			return (entity instanceof Player _plr282
					? (_plr282.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.crit_damage").getString();
		} else if ((entity instanceof Player _plr289
				? (_plr289.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_LIFE_STEAL.get()) {
			// Life steal branch: unscaled, with the stored value read under "life_steal".
			if ((entity instanceof Player _plr292
					? (_plr292.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("life_steal") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped life steal amount: stored 460 with 50 stones gives 50 - 10 = 40 as
				// "40.0".
				return (entity instanceof Player _plr301
						? (_plr301.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr315
								? (_plr315.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("life_steal") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.life_steal").getString();
			}
			// Plain life steal amount: the whole count with the "life_steal" label.
			return (entity instanceof Player _plr324
					? (_plr324.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.life_steal").getString();
		} else if ((entity instanceof Player _plr331
				? (_plr331.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ATTACK_KNOCKBACK.get()) {
			// Attack knockback branch: scaled by 0.1 like attack speed, with the stored value read
			// under "attack_knockback".
			if ((entity instanceof Player _plr334
					? (_plr334.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("attack_knockback") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped knockback amount: stored 495 with 8 stones gives (8 - (495 + 8 - 500)) *
				// 0.1 = 5 * 0.1, about 0.5.
				return (entity instanceof Player _plr343
						? (_plr343.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr357
								? (_plr357.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("attack_knockback") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0))) * 0.1
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.attack_knockback").getString();
			}
			// Plain knockback amount: the count times 0.1, so 8 stones show about 0.8.
			return (entity instanceof Player _plr366
					? (_plr366.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) * 0.1) + " " + Component.m_237115_("attribute.just_in_blacksmith.attack_knockback").getString();
		} else if ((entity instanceof Player _plr373
				? (_plr373.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_ARMOR.get()) {
			// Armor stone branch: the stored value is read under "break_armor", and the
			// "break_armor" translation key labels the result, so this key does not follow the
			// stone's own name.
			if ((entity instanceof Player _plr376
					? (_plr376.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("break_armor") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped armor amount, 500 - stored in effect: stored 480 with 32 stones gives 32
				// - 12 = 20, printed as "20.0".
				return (entity instanceof Player _plr385
						? (_plr385.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr399
								? (_plr399.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("break_armor") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.break_armor").getString();
			}
			// Plain armor amount: the slot 0 count, labelled with the "break_armor" key.
			return (entity instanceof Player _plr408
					? (_plr408.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.break_armor").getString();
		} else if ((entity instanceof Player _plr415
				? (_plr415.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(0)).m_7993_() : ItemStack.f_41583_)
				: ItemStack.f_41583_).m_41720_() == JustInBlacksmithModItems.SMITHING_STONE_MAX_HEALTH.get()) {
			// Max health branch, the last in the chain: unscaled, with the stored value read under
			// "max_health".
			if ((entity instanceof Player _plr418
					? (_plr418.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41784_().m_128459_("max_health") + new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0) >= smith_limit) {
				// Capped max health amount: stored 450 with 64 stones gives 64 - (450 + 64 - 500)
				// = 64 - 14 = 50, printed as "50.0".
				return (entity instanceof Player _plr427
						? (_plr427.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
						: ItemStack.f_41583_).m_41611_().getString() + " §9+"
						+ (new Object() {
							public int getAmount(int sltid) {
								if (entity instanceof Player _player) {
									if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
										ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
								}
								return 0;
							}
						}.getAmount(0)
						- (0.0 - smith_limit + (entity instanceof Player _plr441
								? (_plr441.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
								: ItemStack.f_41583_).m_41784_().m_128459_("max_health") + new Object() {
									public int getAmount(int sltid) {
										if (entity instanceof Player _player) {
											if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
												ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
												if (_stk != null)
													return _stk.m_41613_();
											}
										}
										return 0;
									}
								}.getAmount(0)))
						+ " " + Component.m_237115_("attribute.just_in_blacksmith.max_health").getString();
			}
			// Plain max health amount: the whole count with the "max_health" label.
			return (entity instanceof Player _plr450
					? (_plr450.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts ? ((Slot) _slts.get(1)).m_7993_() : ItemStack.f_41583_)
					: ItemStack.f_41583_).m_41611_().getString() + " §9+"
					+ (new Object() {
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _slt && _slt.get() instanceof Map _slts) {
									ItemStack _stk = ((Slot) _slts.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount(0)) + " " + Component.m_237115_("attribute.just_in_blacksmith.max_health").getString();
		}
		// Reached when the slot 0 item matches none of the stones above. This also happens for a
		// non-Player entity or an unreadable menu, as long as the fallback stack's item is none of
		// the stones. The translated "smithingtable.empty" message is shown instead of an amount.
		return Component.m_237115_("gui.just_in_blacksmith.smithingtable.empty").getString();
	}
}
