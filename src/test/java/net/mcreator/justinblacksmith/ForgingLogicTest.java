/*
 * Checks the three modes of ForgingLogic.previewCrafting with no menu: forge builds a tool from
 * three material stacks, modify fills gem and plating slots or applies dyes, water and a ghast
 * tear, and repair mends a damaged tool. A refused combination yields an empty stack, and tool
 * state is read back through ModularToolItem.getToolData.
 */
package net.mcreator.justinblacksmith;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ForgingLogicTest {
	static {
		// Touching the level starts the test game before any stack is built.
		TestGame.level();
	}

	private static final ItemStack NONE = ItemStack.EMPTY;

	private static ItemStack s(String id, int count) {
		return TestGame.stack("minecraft:" + id, count);
	}

	private static ItemStack forge(String tool, ItemStack... inputs) {
		return ForgingLogic.previewCrafting("forge", tool, inputs);
	}

	private static ItemStack modify(ItemStack gem, ItemStack tool, ItemStack plating) {
		return ForgingLogic.previewCrafting("modify", "", new ItemStack[] {gem, tool, plating});
	}

	/**
	 * Repair leaves the gem slot empty: slots are gem, tool, material.
	 */
	private static ItemStack repair(ItemStack tool, ItemStack material) {
		return ForgingLogic.previewCrafting("repair", "", new ItemStack[] {NONE, tool, material});
	}

	private static CompoundTag data(ItemStack tool) {
		return ModularToolItem.getToolData(tool);
	}

	private static ItemStack ironSword() {
		return forge("modular_sword", s("iron_ingot", 2), s("iron_ingot", 1), s("iron_ingot", 1));
	}

	/**
	 * Damage goes on a copy, so the source tool keeps its own damage.
	 */
	private static ItemStack damaged(ItemStack tool, int damage) {
		ItemStack copy = tool.copy();
		copy.setDamageValue(damage);
		return copy;
	}

	@Test
	void forgingNeedsEachSlotFilledWithEnoughOfAMaterialHavingThePart() {
		ItemStack iron = s("iron_ingot", 64);
		// The name sword forges as well, and the guard records the iron material; refused are an
		// empty slot, one iron where the first slot needs two, flint in the first two slots, dirt,
		// an unknown tool and only two inputs.
		assertEquals("just_in_blacksmith:iron", data(forge("sword", iron, iron, s("oak_planks", 1))).getString("guard"));
		assertTrue(forge("modular_sword", iron, iron, NONE).isEmpty());
		assertTrue(forge("modular_sword", s("iron_ingot", 1), iron, iron).isEmpty());
		assertTrue(forge("modular_sword", s("flint", 2), s("flint", 1), iron).isEmpty());
		assertTrue(forge("modular_sword", s("dirt", 2), iron, iron).isEmpty());
		assertTrue(forge("modular_spoon", iron, iron, iron).isEmpty());
		assertTrue(forge("modular_sword", iron, iron).isEmpty());
	}

	@Test
	void modifyFillsFreeGemSlotsAndRefusesASlotGrantingGemTwice() {
		ItemStack sword = forge("modular_sword", s("diamond", 2), s("iron_ingot", 1), s("iron_ingot", 1));
		// A diamond sword has 2 gem slots; two quartz fill them and an amethyst is then refused,
		// while an emerald raises the maximum to 3 and cannot be added twice.
		assertEquals(2, data(sword).getInt("max_gem_slots"));
		ItemStack quartz = modify(s("quartz", 1), sword, NONE);
		ItemStack twoQuartz = modify(s("quartz", 1), quartz, NONE);
		assertEquals(2, data(twoQuartz).getInt("gem_count"));
		assertTrue(modify(s("amethyst_shard", 1), twoQuartz, NONE).isEmpty());
		ItemStack emerald = modify(s("emerald", 1), quartz, NONE);
		assertEquals(3, data(emerald).getInt("max_gem_slots"));
		assertTrue(modify(s("emerald", 1), emerald, NONE).isEmpty());
		// A lapis plating with no gem, a missing tool and a stack that is not a modular tool are
		// all refused.
		assertTrue(modify(NONE, sword, s("lapis_lazuli", 1)).isEmpty());
		assertTrue(modify(s("quartz", 1), NONE, NONE).isEmpty());
		assertTrue(modify(s("quartz", 1), s("iron_ingot", 1), NONE).isEmpty());
	}

	@Test
	void dyesColourWaterWashesAndGhastTearStripsWhatThereIs() {
		ItemStack sword = ironSword();
		// Red dye as gem and blue as plating set the two colours; water clears only the gem colour
		// and is refused on an undyed sword.
		ItemStack dyed = modify(s("red_dye", 1), sword, s("blue_dye", 1));
		assertEquals(ForgingLogic.getDyeColorInt(DyeColor.RED), data(dyed).getInt("gem_dye_color"));
		assertEquals(ForgingLogic.getDyeColorInt(DyeColor.BLUE), data(dyed).getInt("upgrade_dye_color"));
		ItemStack washed = modify(s("water_bucket", 1), dyed, NONE);
		assertFalse(data(washed).contains("gem_dye_color"));
		assertTrue(data(washed).contains("upgrade_dye_color"));
		assertTrue(modify(s("water_bucket", 1), sword, NONE).isEmpty());
		// A ghast tear strips gems, plating and the remaining dye, and is refused on a tool with
		// nothing to strip.
		ItemStack stripped = modify(s("ghast_tear", 1), modify(s("emerald", 1), washed, s("redstone", 1)), NONE);
		assertEquals(0, data(stripped).getInt("gem_count"));
		assertFalse(data(stripped).contains("gem_socket_1"));
		assertFalse(data(stripped).contains("plating_1"));
		assertFalse(data(stripped).contains("upgrade_dye_color"));
		assertTrue(modify(s("ghast_tear", 1), sword, NONE).isEmpty());
	}

	@Test
	void repairMendsHalfTheMaxDurabilityPerItemOfTheMainMaterialOrItsTag() {
		ItemStack sword = ironSword();
		int max = sword.getMaxDamage();
		ItemStack broken = damaged(sword, max - 1);
		// One ingot mends max / 2 in integer division, so with a max of 251 damage 250 falls to
		// 125; five ingots stop at 0, and birch planks mend an oak-plank sword through the planks
		// tag.
		assertEquals(max - 1 - max / 2, repair(broken, s("iron_ingot", 1)).getDamageValue());
		assertEquals(0, repair(broken, s("iron_ingot", 5)).getDamageValue());
		assertTrue(repair(sword, s("iron_ingot", 1)).isEmpty());
		assertTrue(repair(broken, s("gold_ingot", 1)).isEmpty());
		assertTrue(repair(NONE, s("iron_ingot", 1)).isEmpty());
		ItemStack wooden = forge("modular_sword", s("oak_planks", 2), s("oak_planks", 1), s("oak_planks", 1));
		assertEquals(0, repair(damaged(wooden, 10), s("birch_planks", 1)).getDamageValue());
	}
}
