/*
 * Exercises forged modular tools in a live server level and on the client: durability and
 * breaking, part stats summed into attributes, mining tiers, the hammer's 3x3 area and outline,
 * bow and crossbow shots, tooltips and layer colours. Tools come straight from
 * ForgingLogic.previewCrafting rather than through the table. forge and modify assert that the
 * preview is not empty. join places a connected player at y 64 holding the tool, with 64 arrows in
 * inventory slot 9 for the ranged tests. Each test works at its own x between 1000 and 1070, so
 * blocks and dropped items from one test stay out of another's drop counts.
 */
package net.mcreator.justinblacksmith;

import static net.mcreator.justinblacksmith.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ModularToolsTest {
	/**
	 * Fetched once when the class loads and shared by every test and helper below.
	 */
	private static final ServerLevel LEVEL = level();
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
	private static final String I = "iron_ingot";

	/**
	 * A null id stands for an empty slot, as modify uses when no plating is given.
	 */
	private static ItemStack in(String id, int count) {
		return id == null ? ItemStack.EMPTY : stack("minecraft:" + id, count);
	}

	private static ItemStack forge(String tool, String a, String b, String c) {
		// Each of the three inputs is a full stack of 64, so the amount a part needs never limits
		// the preview.
		ItemStack result = ForgingLogic.previewCrafting("forge", "modular_" + tool, new ItemStack[] {in(a, 64), in(b, 64), in(c, 64)});
		assertFalse(result.isEmpty(), tool);
		return result;
	}

	private static ItemStack modify(ItemStack tool, String gem, String plating) {
		// Modify inputs are ordered gem, tool, plating, with the tool in the middle slot.
		ItemStack result = ForgingLogic.previewCrafting("modify", "", new ItemStack[] {in(gem, 1), tool, in(plating, 1)});
		assertFalse(result.isEmpty());
		return result;
	}

	private static ServerPlayer join(double x, double z, ItemStack held) {
		ServerPlayer player = new ServerPlayer(SERVER, LEVEL, "Smith");
		player.moveTo(x, 64, z, 0, 0);
		player.setItemInHand(MAIN, held);
		// Slot 9 is the first main-inventory slot after the hotbar; the bow tests read its count
		// to see arrows being used.
		player.getInventory().setItem(9, in("arrow", 64));
		LEVEL.addFreshEntity(player);
		MC.connect(player);
		return player;
	}

	private static void ticks(int n) {
		for (int i = 0; i < n; i++)
			tick();
	}

	private static Holder<Attribute> attribute(String path) {
		return BuiltInRegistries.ATTRIBUTE.wrapAsHolder(BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.parse("just_in_blacksmith:" + path)));
	}

	private static void put(BlockPos pos, Block block) {
		LEVEL.setBlock(pos, block.defaultBlockState(), 3);
	}

	private static void mine(ServerPlayer player, BlockPos pos) {
		player.gameMode.destroyBlock(pos);
	}

	private static boolean air(BlockPos pos) {
		return LEVEL.getBlockState(pos).isAir();
	}

	private static int drops(BlockPos pos, Block block) {
		// Counts ItemEntity instances within one block of pos whose item is the block's item, not
		// the total count of items.
		return LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), e -> e.getItem().is(block.asItem())).size();
	}

	private static String tooltip(ItemStack stack, boolean shift, boolean ctrl) {
		// The key flags are set only for this one read and reset to false afterwards, so other
		// tooltip reads see neither key held.
		Screen.setShiftDown(shift);
		Screen.setControlDown(ctrl);
		StringBuilder text = new StringBuilder();
		for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL))
			text.append(line.getString()).append('\n');
		Screen.setShiftDown(false);
		Screen.setControlDown(false);
		return text.toString();
	}

	private static Zombie zombie() {
		Zombie zombie = new Zombie(EntityType.ZOMBIE, LEVEL);
		// Placed one block ahead of the player that the first test joins at (1000.5, 1000.5).
		zombie.moveTo(1000.5, 64, 1001.5, 0, 0);
		LEVEL.addFreshEntity(zombie);
		return zombie;
	}

	private static boolean broken(ItemStack stack) {
		return ModularToolItem.getToolData(stack).getBoolean("is_broken");
	}

	/**
	 * A direct holder built here rather than one looked up in a registry; sharpness() reads the
	 * level stored under this same holder.
	 */
	private static final Holder<Enchantment> SHARPNESS = Holder.direct(new Enchantment(Component.literal("Sharpness")));

	private static void enchant(ItemStack stack) {
		// Starts from EMPTY, so the stack ends up with exactly Sharpness II and nothing else.
		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
		enchantments.set(SHARPNESS, 2);
		stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
	}

	private static int sharpness(ItemStack stack) {
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(SHARPNESS);
	}

	@Test
	void hitsAndMinedBlocksWearTheToolUntilItBreaksAndRegainedDurabilityLiftsIt() {
		ItemStack sword = forge("sword", I, I, I);
		ServerPlayer player = join(1000.5, 1000.5, sword);
		int max = 350; // 100 + iron blade 150, guard 50, handle 50
		// getMaxDamage is one above the shown maximum: 351 for a 350 tool.
		assertEquals(max + 1, sword.getMaxDamage());
		player.attack(zombie());
		BlockPos leaves = new BlockPos(1002, 64, 1000);
		put(leaves, Blocks.OAK_LEAVES);
		mine(player, leaves);
		// One point from the hit and one from the leaves gives 2.
		assertEquals(2, sword.getDamageValue());
		assertTrue(tooltip(sword, false, false).contains("Durability: " + (max - 2) + " / " + max));

		enchant(sword);
		// 349 plus one hit reaches 350. That is still below getMaxDamage (351), so the stack is
		// expected to survive and be flagged broken rather than destroyed.
		sword.setDamageValue(max - 1);
		player.attack(zombie());
		assertEquals(max, sword.getDamageValue());
		assertTrue(broken(sword));
		// While broken, the sword is expected to lose its enchantments, attribute modifiers and
		// tool rules, so attack damage falls back to 1.0.
		assertEquals(0, sharpness(sword));
		assertTrue(sword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().isEmpty());
		assertTrue(sword.get(DataComponents.TOOL).rules().isEmpty());
		assertEquals(1.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
		put(leaves, Blocks.OAK_LEAVES);
		mine(player, leaves);
		// Mining while broken adds no damage: it stays at 350.
		assertEquals(max, sword.getDamageValue());
		assertTrue(tooltip(sword, false, false).contains("Broken\nDurability: 0 / " + max));

		// Lowering damage to 10 and ticking once is expected to clear the flag and bring back both
		// the modifiers and Sharpness II.
		sword.setDamageValue(10);
		ticks(1);
		assertFalse(broken(sword));
		assertTrue(player.getAttributeValue(Attributes.ATTACK_DAMAGE) > 1.0);
		assertEquals(2, sharpness(sword));
	}

	@Test
	void aToolsStatsAreTheSumsOfItsPartsAndActOnlyFromTheMainHand() {
		// Diamond blade with iron guard and handle, then an emerald gem with redstone plating,
		// then quartz and diamond as further gems.
		ItemStack sword = modify(forge("sword", "diamond", I, I), "emerald", "redstone");
		sword = modify(modify(sword, "quartz", null), "diamond", null);
		ServerPlayer player = join(1010.5, 1000.5, sword);
		ticks(1);
		// The values line up, index by index, with the attributes in the list below.
		double[] expected = {8.5, 1.8, 3, 0.5, 5, 10, 2};
		List<Holder<Attribute>> attributes = List.of(Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED, Attributes.ENTITY_INTERACTION_RANGE,
				Attributes.ATTACK_KNOCKBACK, attribute("crit_chance"), attribute("crit_damage"), attribute("life_steal"));
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], player.getAttributeValue(attributes.get(i)), 1e-6, attributes.get(i).toString());

		// After the move to the off hand and one tick, every attribute is expected back at its
		// base value.
		player.setItemInHand(InteractionHand.OFF_HAND, sword);
		player.setItemInHand(MAIN, ItemStack.EMPTY);
		ticks(1);
		for (Holder<Attribute> attribute : attributes)
			assertEquals(player.getAttributeBaseValue(attribute), player.getAttributeValue(attribute), 1e-9, attribute.toString());
	}

	@Test
	void miningTierAndSpeedComeFromThePartsAndEachToolMinesItsOwnBlocks() {
		ItemStack flint = forge("pickaxe", "flint", "leather", "stick");
		ServerPlayer player = join(1020.5, 1000.5, flint);
		assertEquals(4.0, flint.getDestroySpeed(Blocks.STONE.defaultBlockState()), 1e-6);
		BlockPos iron = new BlockPos(1022, 64, 1000), diamond = iron.above(), stone = diamond.above();
		put(iron, Blocks.IRON_ORE);
		put(diamond, Blocks.DIAMOND_ORE);
		// The flint pickaxe's tier drops iron ore but not diamond ore; the iron-bladed one built
		// next drops diamond ore.
		mine(player, iron);
		mine(player, diamond);
		assertEquals(1, drops(iron, Blocks.IRON_ORE));
		assertEquals(0, drops(diamond, Blocks.DIAMOND_ORE));
		player.setItemInHand(MAIN, forge("pickaxe", I, "leather", "stick"));
		put(diamond, Blocks.DIAMOND_ORE);
		mine(player, diamond);
		assertEquals(1, drops(diamond, Blocks.DIAMOND_ORE));

		// Each pair is a tool and a block it is expected to mine fast: 6.0 for the tools, 2.0 for
		// the sword. Stone gives 1.0 and no drop.
		for (String[] tool : new String[][] {{"axe", "oak_log"}, {"shovel", "dirt"}, {"hoe", "oak_leaves"}, {"sword", "oak_leaves"}}) {
			ItemStack stack = forge(tool[0], I, I, I);
			Block own = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tool[1]));
			assertEquals(tool[0].equals("sword") ? 2.0 : 6.0, stack.getDestroySpeed(own.defaultBlockState()), 1e-6, tool[0]);
			assertEquals(1.0, stack.getDestroySpeed(Blocks.STONE.defaultBlockState()), 1e-6, tool[0]);
			player.setItemInHand(MAIN, stack);
			put(stone, Blocks.STONE);
			mine(player, stone);
			assertEquals(0, drops(stone, Blocks.STONE), tool[0]);
		}
	}

	// A 3x3 wall in the x-y plane at z, filled row by row from the bottom; returns its centre.
	private static BlockPos wall(int x, int z, Block... blocks) {
		// i % 3 steps x from x-1 to x+1 and i / 3 steps y from 64 to 66; for example i = 5 is
		// (x+1, 65).
		for (int i = 0; i < 9; i++)
			put(new BlockPos(x - 1 + i % 3, 64 + i / 3, z), blocks[i]);
		return new BlockPos(x, 65, z);
	}

	@Test
	void theHammerBreaksTheSquareFacingThePlayerUnlessCrouching() {
		ItemStack hammer = forge("hammer", I, I, I);
		ServerPlayer player = join(1030.5, 1000.5, hammer);
		Block s = Blocks.STONE;
		// Dirt lands at (x+1, 64) and obsidian at (x-1, 66); a seventh stone is then put behind
		// the centre at z+1.
		BlockPos center = wall(1030, 1002, s, s, Blocks.DIRT, s, s, s, Blocks.OBSIDIAN, s, s);
		put(center.offset(0, 0, 1), s);
		// The player at z 1000.5 with yaw 0 faces +z toward the wall at 1002. The seven wall
		// stones break at one damage each, while dirt, obsidian and the stone behind stay.
		mine(player, center);
		assertEquals(7, hammer.getDamageValue());
		assertEquals(7, drops(center, s));
		assertFalse(air(center.offset(1, -1, 0)) || air(center.offset(-1, 1, 0)) || air(center.offset(0, 0, 1)));

		// Pitch 90 looks straight down, so the square is expected to lie flat in the x-z plane.
		player.moveTo(1040.5, 64, 1000.5, 0, 90);
		BlockPos floor = new BlockPos(1040, 63, 1000);
		for (int i = 0; i < 10; i++)
			put(i == 9 ? floor.below() : floor.offset(i % 3 - 1, 0, i / 3 - 1), s);
		mine(player, floor);
		assertEquals(9, drops(floor, s));
		assertFalse(air(floor.below()));
		// 7 from the wall plus 9 from the floor gives 16.
		assertEquals(16, hammer.getDamageValue());

		// Crouching breaks only the centre block, so damage rises by one, to 17.
		player.setShiftKeyDown(true);
		player.moveTo(1035.5, 64, 1000.5, 0, 0);
		center = wall(1035, 1002, s, s, s, s, s, s, s, s, s);
		mine(player, center);
		assertEquals(17, hammer.getDamageValue());
		assertTrue(air(center));
		assertFalse(air(center.above()) || air(center.below()));

		CompoundTag custom = hammer.get(DataComponents.CUSTOM_DATA).copyTag();
		custom.putString("kept", "yes");
		hammer.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
		// Two below getMaxDamage plus one mined block reaches getMaxDamage-1, the point where the
		// sword above was flagged broken. The extra custom-data key must survive that.
		hammer.setDamageValue(hammer.getMaxDamage() - 2);
		mine(player, center.above());
		assertTrue(broken(hammer));
		assertEquals("yes", hammer.get(DataComponents.CUSTOM_DATA).copyTag().getString("kept"));
	}

	/**
	 * Builds a camera from the client level and player and a hit on the north face of center. It
	 * asserts that renderHitOutline returns single and returns the vertices drawn as lines.
	 */
	private static List<MultiBufferSource.Vertex> outline(BlockPos center, boolean single) {
		Camera camera = new Camera();
		camera.setup(MC.level, MC.player, false, false, 0);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(center), Direction.NORTH, center, false);
		assertEquals(single, MC.levelRenderer.renderHitOutline(camera, hit, new PoseStack(), buffers));
		return buffers.vertices(RenderType.lines());
	}

	@Test
	void theHammerHighlightOutlinesTheStoneOfItsSquareInsteadOfTheSingleBlock() {
		join(1050.5, 1000.5, forge("hammer", I, I, I));
		Block s = Blocks.STONE, d = Blocks.DIRT;
		BlockPos center = wall(1050, 1002, s, d, s, Blocks.OBSIDIAN, s, Blocks.AIR, s, d, s);
		// The wall holds five stones (indices 0, 2, 4, 6, 8) and each adds 24 line vertices; dirt,
		// obsidian and air are left out.
		assertEquals(5 * 24, outline(center, false).size());
		MC.player.setShiftKeyDown(true);
		assertEquals(24, outline(center, true).size());
		MC.player.setShiftKeyDown(false);
		MC.player.setItemInHand(MAIN, forge("sword", I, I, I));
		assertEquals(24, outline(center, true).size());
	}

	private static AbstractArrow arrow(ServerPlayer player) {
		// Only arrows owned by this player within four blocks count, and exactly one is expected.
		List<AbstractArrow> arrows = LEVEL.getEntitiesOfClass(AbstractArrow.class, player.getBoundingBox().inflate(4), a -> a.getOwner() == player);
		assertEquals(1, arrows.size());
		return arrows.get(0);
	}

	@Test
	void theBowDrawsAndShootsByTheDrawSpeedAndShootPowerOfItsParts() {
		ItemStack bow = forge("bow", I, "leather", "string");
		ServerPlayer player = join(1060.5, 1000.5, bow);
		// Values the iron, leather and string parts are expected to give.
		double draw = 22, power = 4;
		assertEquals(draw, player.getAttributeValue(attribute("draw_speed")), 1e-6);
		assertEquals(power, player.getAttributeValue(attribute("shoot_power")), 1e-6);

		player.gameMode.useItem(player, LEVEL, bow, MAIN);
		ticks(5);
		// After five ticks the model value reflects four ticks of drawing: 4 × (0.025 + 22) / 400
		// = 0.22025, giving 22.
		assertEquals((int) (Math.min(1, 4 * (0.025F + (float) draw) / 400F) * 100), bow.get(DataComponents.CUSTOM_MODEL_DATA).value());
		ticks(3);
		player.releaseUsingItem();
		AbstractArrow arrow = arrow(player);
		// Eight ticks of use are scaled by 0.025 + 22/20 = 1.125 before getPowerForTime, and shoot
		// power 4 gives a boost of 1.2.
		double boost = 1 + power * 0.05, speed = BowItem.getPowerForTime((int) (8 * (0.025F + (float) draw / 20F))) * 3 * boost;
		assertEquals(speed, arrow.getDeltaMovement().length(), speed * 0.03);
		// (2 + 4) × 0.5 / 1.2 = 2.5: base damage is divided by the same boost that scales the
		// speed.
		assertEquals((2.0 + power) * 0.5 / boost, arrow.getBaseDamage(), 1e-6);
		assertEquals(63, player.getInventory().getItem(9).getCount());

		enchant(bow);
		// At one below getMaxDamage the bow is broken, so use must not start and no arrow is
		// taken: the count stays 63.
		bow.setDamageValue(bow.getMaxDamage() - 1);
		ticks(1);
		player.gameMode.useItem(player, LEVEL, bow, MAIN);
		ticks(1);
		assertFalse(player.isUsingItem());
		player.releaseUsingItem();
		assertEquals(63, player.getInventory().getItem(9).getCount());
		bow.setDamageValue(0);
		ticks(1);
		assertEquals(2, sharpness(bow));
	}

	@Test
	void theCrossbowChargesByDrawSpeedLoadsAndShootsWithItsShootPower() {
		ItemStack crossbow = forge("crossbow", I, I, "string");
		ServerPlayer player = join(1070.5, 1000.5, crossbow);
		double draw = 18, power = 5;
		// ceil(400 / 18.025) = ceil(22.19) = 23 ticks.
		int full = (int) Math.ceil(400 / (0.025 + draw));
		// The first hold of 22 ticks must not load; only the 23-tick hold charges, and it takes
		// one arrow.
		for (int ticks : new int[] {full - 1, full}) {
			player.gameMode.useItem(player, LEVEL, crossbow, MAIN);
			ticks(ticks);
			player.releaseUsingItem();
		}
		assertTrue(CrossbowItem.isCharged(crossbow));
		assertEquals(63, player.getInventory().getItem(9).getCount());

		player.gameMode.useItem(player, LEVEL, crossbow, MAIN);
		assertFalse(CrossbowItem.isCharged(crossbow));
		AbstractArrow arrow = arrow(player);
		double boost = 1 + power * 0.05;
		// Boost 1 + 5 × 0.05 = 1.25: speed 3.15 × 1.25 ≈ 3.94 within 3%, damage 3.5 / 1.25 = 2.8.
		assertEquals(3.15 * boost, arrow.getDeltaMovement().length(), 3.15 * boost * 0.03);
		assertEquals((2.0 + power) * 0.5 / boost, arrow.getBaseDamage(), 1e-6);

		// a multishot load keeps its spread
		crossbow.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(List.of(in("arrow", 1), in("arrow", 1), in("arrow", 1))));
		player.gameMode.useItem(player, LEVEL, crossbow, MAIN);
		// Each new arrow's heading in degrees comes from atan2 of its x and z velocity; the arrow
		// fired earlier is excluded.
		List<Double> yaws = LEVEL.getEntitiesOfClass(AbstractArrow.class, player.getBoundingBox().inflate(4), a -> a != arrow).stream()
				.map(a -> Math.toDegrees(Math.atan2(a.getDeltaMovement().x, a.getDeltaMovement().z))).sorted().toList();
		assertEquals(3, yaws.size());
		assertEquals(20, yaws.get(2) - yaws.get(0), 3);

		player.setItemInHand(MAIN, ItemStack.EMPTY);
		// Charging from the off hand must work too.
		player.setItemInHand(InteractionHand.OFF_HAND, crossbow);
		player.gameMode.useItem(player, LEVEL, crossbow, InteractionHand.OFF_HAND);
		ticks(full);
		player.releaseUsingItem();
		assertTrue(CrossbowItem.isCharged(crossbow));
		player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		player.setItemInHand(MAIN, crossbow);

		enchant(crossbow);
		crossbow.setDamageValue(crossbow.getMaxDamage() - 1);
		ticks(1);
		player.gameMode.useItem(player, LEVEL, crossbow, MAIN);
		assertFalse(player.isUsingItem());
		crossbow.setDamageValue(0);
		ticks(1);
		assertEquals(2, sharpness(crossbow));
	}

	@Test
	void tooltipsShowDurabilityPartsWithShiftAndAffixDescriptionsWithCtrl() {
		assertTrue(tooltip(stack("just_in_blacksmith:modular_sword", 1), true, true).contains("Unfinished: forge it at"));
		ItemStack sword = modify(forge("sword", "flint", I, "oak_planks"), "emerald", null);
		String plain = tooltip(sword, false, false), shift = tooltip(sword, true, false), ctrl = tooltip(sword, false, true);
		// The plain tooltip shows the durability line, the two hold-key headings and affix names,
		// but no part names or effect text.
		assertTrue(plain.contains("Durability: 240 / 240\n\nParts (hold Shift):\n\nAffixes (hold Ctrl):\n"), plain);
		assertTrue(plain.contains("  Laceration II\n") && plain.contains("  Heart Wood\n") && plain.contains("  Photosynthesis\n"), plain);
		assertFalse(plain.contains("Blade") || plain.contains("Bleeding"), plain);
		assertTrue(shift.contains("  Blade - Flint [Laceration II]\n  Guard - Iron\n  Handle - Wood [Heart Wood, Photosynthesis]\n"), shift);
		// One of two sockets is used. With no plating given, no Platings section is expected.
		assertTrue(shift.contains("  Gem Sockets ( 1 / 2 )\n    - Emerald\n"), shift);
		assertFalse(shift.contains("Platings"), shift);
		assertTrue(ctrl.contains("  Laceration II\n    1% chance per level to cause Bleeding.\n"), ctrl);
		assertTrue(ctrl.contains("    Regains durability in daylight under open sky.\n"), ctrl);
	}

	private static int[] colors(ItemStack stack, int count) {
		// Asks the client's item colours for each layer index from 0 to count-1.
		int[] colors = new int[count];
		for (int i = 0; i < count; i++)
			colors[i] = MC.getItemColors().getColor(stack, i);
		return colors;
	}

	@Test
	void colorsTintEachLayerByItsPartDyeOrEmptySocket() {
		ItemStack sword = forge("sword", I, "copper_ingot", "oak_planks");
		// The sword has six layers, and the test expects -1 for the sixth.
		assertArrayEquals(new int[] {0xFFA0784A, 0xFFC46A4A, 0xFFD8D8D8, 0xFF565656, 0xFF4E2A1D, -1}, colors(sword, 6));
		// A red dye set as a gem is expected to change layer 4 only.
		assertEquals(0xFFB02E26, colors(modify(sword, "red_dye", null), 5)[4]);
		ItemStack glass = forge("sword", "glass", I, "oak_planks");
		// A glass blade forges the mutated glass sword, which has only three layers.
		assertEquals("just_in_blacksmith:modular_sword_glass", BuiltInRegistries.ITEM.getKey(glass.getItem()).toString());
		assertArrayEquals(new int[] {0xFFA0784A, 0xFFD8D8D8, -1}, colors(glass, 3));
		ItemStack bow = forge("bow", "blaze_rod", "leather", "string");
		assertArrayEquals(new int[] {0xFF8B5A2B, 0xFFFFB000, 0xFFF0F0F0}, colors(bow, 3));
		ItemStack crossbow = forge("crossbow", I, "blaze_rod", "string");
		assertArrayEquals(new int[] {0xFFFFB000, 0xFFD8D8D8, 0xFFF0F0F0}, colors(crossbow, 3));
	}
}
