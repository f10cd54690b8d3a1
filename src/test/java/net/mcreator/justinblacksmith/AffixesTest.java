/*
 * Checks the affixes of forged modular tools in a running test game. Helpers forge and modify
 * stacks through ForgingLogic.previewCrafting, put them in a joined player's hand, spawn zombies
 * and seed random sources so that chance rolls fall on the wanted side. Each test then attacks,
 * shoots, ticks or moves the holder and checks health, effects, blocks and action-bar text, along
 * with the particles, sounds and explosions the level records.
 */
package net.mcreator.justinblacksmith;

import static net.mcreator.justinblacksmith.TestGame.level;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMobEffects;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AffixesTest {
	private static final String IRON = "minecraft:iron_ingot";

	@BeforeEach
	void emptyLevel() {
		// All entities are discarded and one tick is run so the removals take effect before the
		// recorded particles and sounds are cleared; explosions stay recorded, so checks on them
		// compare with the count taken before the hit.
		level().getAllEntities().forEach(Entity::discard);
		TestGame.tick();
		level().particles.clear();
		level().sounds.clear();
	}

	private static ItemStack forge(String tool, String... inputs) {
		// Each slot gets 64 of its material so the amount a recipe asks for never blocks the
		// forge; inputs must hold at least three ids.
		ItemStack[] stacks = new ItemStack[3];
		for (int i = 0; i < 3; i++)
			stacks[i] = TestGame.stack(inputs[i], 64);
		return ForgingLogic.previewCrafting("forge", tool, stacks);
	}

	private static ItemStack modify(ItemStack tool, String gem, String plating) {
		// The modify layout is gem, tool, plating; a null gem or plating becomes an empty slot,
		// and a given one is a single item.
		return ForgingLogic.previewCrafting("modify", "", new ItemStack[] {gem == null ? ItemStack.EMPTY : TestGame.stack(gem, 1), tool,
				plating == null ? ItemStack.EMPTY : TestGame.stack(plating, 1)});
	}

	private static void ticks(int n) {
		for (int i = 0; i < n; i++)
			TestGame.tick();
	}

	private static ServerPlayer holding(ItemStack tool) {
		// The holder stands at (0.5, 64, 0.5), and 20 ticks pass so the per-tick handling of the
		// held tool has already run when a test looks.
		ServerPlayer player = TestGame.join();
		player.setPos(0.5, 64, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, tool);
		ticks(20);
		return player;
	}

	private static Zombie zombie(double x, double z) {
		Zombie zombie = new Zombie(level());
		zombie.setPos(x, 64, z);
		level().addFreshEntity(zombie);
		return zombie;
	}

	// Seeds the random so that its next roll passes the test.
	private static void seed(RandomSource random, Predicate<RandomSource> roll) {
		// Seeds are tried upward from 0 and the first whose fresh RandomSource passes is set, so
		// the predicate must draw the same values in the same order as the code under test; the
		// search has no upper bound.
		long seed = 0;
		while (!roll.test(RandomSource.create(seed)))
			seed++;
		random.setSeed(seed);
	}

	private static float hit(Player player, LivingEntity target, RandomSource random, Predicate<RandomSource> roll) {
		// Twenty ticks first let the attack charge refill, so every hit is a full-strength swing;
		// the return value is the health the target lost.
		ticks(20);
		seed(random, roll);
		float before = target.getHealth();
		player.attack(target);
		return before - target.getHealth();
	}

	private static float shoot(ServerPlayer player, LivingEntity target, boolean crit) {
		// The bow is drawn for 10 ticks and released, and the player's random is seeded only then,
		// before the 10 flight ticks; the check groups as (roll < 5) == crit, so crit chooses the
		// side.
		player.getInventory().add(new ItemStack(Items.ARROW));
		float before = target.getHealth();
		player.gameMode.useItem(player, level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
		ticks(10);
		player.releaseUsingItem();
		seed(player.getRandom(), r -> r.nextDouble() * 100 < 5 == crit);
		ticks(10);
		return before - target.getHealth();
	}

	private static long nuggets() {
		// Only gold-nugget item entities are counted, and the level is emptied before each test,
		// so the count reflects this test's drops.
		return level().getAllEntities().stream().filter(e -> e instanceof ItemEntity item && item.getItem().is(Items.GOLD_NUGGET)).count();
	}

	@Test
	void critChanceMultipliesMeleeAndArrowDamageAndLifeStealHeals() {
		// The sword carries a quartz gem with the crit-damage smithing stone as plating, then an
		// emerald gem; health is lowered to 10 so life-steal healing can show.
		ServerPlayer player = holding(modify(modify(forge("modular_sword", "minecraft:diamond", IRON, IRON), "minecraft:quartz",
				"just_in_blacksmith:smithing_stone_crit_damage"), "minecraft:emerald", null));
		player.setHealth(10);
		// A roll of 5 or more out of 100 does not crit and spawns no particle; a roll under 5
		// crits for 1.3 times the plain damage and spawns the crit particle.
		float plain = hit(player, zombie(1.5, 0.5), player.getRandom(), r -> r.nextDouble() * 100 >= 5);
		assertTrue(level().particles.isEmpty());
		float crit = hit(player, zombie(1.5, 0.5), player.getRandom(), r -> r.nextDouble() * 100 < 5);
		assertEquals(1.3, crit / plain, 1e-5);
		assertEquals(ParticleTypes.CRIT, level().particles.get(0).type());
		// Life steal heals 2% of each hit: a plain hit of 5 and a crit of 6.5 leave health at 10 +
		// 11.5 × 0.02 = 10.23.
		assertEquals(10 + (plain + crit) * 0.02, player.getHealth(), 1e-4);
		// With a fall distance set, a roll that would not crit still deals the crit's damage; the
		// distance is reset so the arrow shots are unaffected.
		player.fallDistance = 1;
		assertEquals(crit, hit(player, zombie(1.5, 0.5), player.getRandom(), r -> r.nextDouble() * 100 >= 5), 1e-5);
		player.fallDistance = 0;

		// The zombie three blocks along +z is where a player with zero yaw aims, and an arrow crit
		// must deal 1.3 times a plain arrow.
		player.setItemInHand(InteractionHand.MAIN_HAND, modify(forge("modular_bow", IRON, IRON, "minecraft:string"), "minecraft:quartz",
				"just_in_blacksmith:smithing_stone_crit_damage"));
		Zombie mark = zombie(0.5, 3.5);
		float arrow = shoot(player, mark, false);
		assertTrue(arrow > 0);
		assertEquals(1.3 * arrow, shoot(player, mark, true), 1e-5);
	}

	@Test
	void onHitAffixesPierceArmourBurnExplodeBleedAndPanGold() {
		// Forged from netherite, iron and a blaze rod with gunpowder plating; any seed passes the
		// first hit's roll.
		ServerPlayer player = holding(modify(forge("modular_sword", "minecraft:netherite_ingot", IRON, "minecraft:blaze_rod"), null, "minecraft:gunpowder"));
		Zombie zombie = zombie(0.5, 1.5);
		float dealt = hit(player, zombie, player.getRandom(), r -> true);
		// Expected damage is attack damage × (1 - 0.4/25) × (1 + 2 × 0.015), so an attack damage
		// of 10 gives 10 × 0.984 × 1.03 ≈ 10.135; the hit also sets 80 fire ticks.
		assertEquals(player.getAttributeValue(Attributes.ATTACK_DAMAGE) * (1 - 0.4 / 25) * (1 + 2 * 0.015), dealt, 1e-4);
		assertEquals(80, zombie.getRemainingFireTicks());
		// With a burning zombie beside it, the next hit records one new explosion at the struck
		// zombie's mid-height, radius 1, with interaction NONE so no blocks break.
		zombie(1.5, 1.5).igniteForSeconds(4);
		int explosions = level().explosions.size();
		hit(player, zombie, player.getRandom(), r -> true);
		assertEquals(explosions + 1, level().explosions.size());
		Explosion explosion = level().explosions.get(level().explosions.size() - 1);
		assertEquals(new Vec3(0.5, zombie.getY(0.5), 1.5), explosion.center());
		assertEquals(1.0F, explosion.radius());
		assertEquals(Level.ExplosionInteraction.NONE, explosion.getInteraction());

		// The flint and gold rolls use the level's random, so that is the source seeded; a bleed
		// roll under 0.02 applies bleeding at amplifier 1.
		player.setItemInHand(InteractionHand.MAIN_HAND, forge("modular_sword", "minecraft:flint", IRON, "minecraft:stick"));
		zombie = zombie(0.5, 1.5);
		hit(player, zombie, level().random, r -> r.nextFloat() < 0.02F);
		assertEquals(1, zombie.getEffect(JustInBlacksmithModMobEffects.BLEEDING).getAmplifier());

		player.setItemInHand(InteractionHand.MAIN_HAND, forge("modular_sword", "minecraft:gold_ingot", IRON, "minecraft:stick"));
		// Gold drops a nugget only on a roll under 0.05, and the same roll when the player breaks
		// stone drops another, two in all.
		hit(player, zombie(0.5, 1.5), level().random, r -> r.nextFloat() >= 0.05F);
		assertEquals(0, nuggets());
		hit(player, zombie(0.5, 1.5), level().random, r -> r.nextFloat() < 0.05F);
		assertEquals(1, nuggets());
		BlockPos stone = new BlockPos(2, 64, 0);
		level().setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
		seed(level().random, r -> r.nextFloat() < 0.05F);
		player.gameMode.destroyBlock(stone);
		assertEquals(2, nuggets());
	}

	@Test
	void dragonBreathLeavesACloudThatHurtsOthersUntilItExpires() {
		// One hit leaves a cloud that within 10 ticks takes 3 health as indirect magic from the
		// zombie 1.5 blocks from the struck one, sparing the zombie 3 blocks away and the holder.
		ServerPlayer player = holding(modify(forge("modular_sword", IRON, IRON, IRON), null, "minecraft:dragon_breath"));
		Zombie near = zombie(2.0, 1.5), far = zombie(3.5, 1.5);
		hit(player, zombie(0.5, 1.5), player.getRandom(), r -> true);
		ticks(10);
		assertEquals(17, near.getHealth());
		assertTrue(near.getLastDamageSource().is(DamageTypes.INDIRECT_MAGIC));
		assertEquals(20, far.getHealth());
		assertEquals(20, player.getHealth());
		// By 90 ticks the cloud is gone: a fresh zombie on the near spot keeps full health through
		// 20 more ticks.
		ticks(80);
		Zombie later = zombie(2.0, 1.5);
		ticks(20);
		assertEquals(20, later.getHealth());
	}

	@Test
	void enderAffixesTeleportForEnergyShownOnTheActionBar() {
		// A 51 × 51 stone floor at y 63 gives teleports ground to land on.
		for (int x = -25; x <= 25; x++)
			for (int z = -25; z <= 25; z++)
				level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
		// The sword holds an ender pearl gem and an ender eye gem; both bars start full at 10 of
		// 10.
		ServerPlayer player = holding(modify(modify(forge("modular_sword", "minecraft:diamond", IRON, IRON), "minecraft:ender_pearl", null),
				"minecraft:ender_eye", null));
		assertEquals(bar(10, 10), player.getActionBarMessage().getString());
		Zombie zombie = zombie(0.5, 1.5);
		// With the level's random seeded to 1 the hit moves the zombie, the holder lands 1.5
		// blocks on its -z side, and after one tick both bars read 7.
		level().random.setSeed(1);
		player.attack(zombie);
		assertNotEquals(new Vec3(0.5, 64, 1.5), zombie.position());
		assertEquals(zombie.position().add(0, 0, -1.5), player.position());
		TestGame.tick();
		assertEquals(bar(7, 7), player.getActionBarMessage().getString());
		// Three more hits leave an enderman-hurt sound as the last one played, and 40 ticks later
		// both bars read 2.
		for (int i = 0; i < 3; i++)
			player.attack(zombie(0.5, 1.5));
		assertEquals(SoundEvents.ENDERMAN_HURT, level().sounds.get(level().sounds.size() - 1).sound());
		ticks(40);
		assertEquals(bar(2, 2), player.getActionBarMessage().getString());

		// The stone column at x 10, z 6 blocks an arrow shot along +z from (10.5, 64, 0.5), so the
		// arrow hits it, not the far zombie, and the pearl bow moves its holder to (10.5, 65,
		// 5.5), half a block short; with no eye gem only the pearl bar shows.
		for (int y = 63; y <= 67; y++)
			level().setBlock(new BlockPos(10, y, 6), Blocks.STONE.defaultBlockState(), 3);
		player.setItemInHand(InteractionHand.MAIN_HAND, modify(forge("modular_bow", IRON, IRON, "minecraft:string"), "minecraft:ender_pearl", null));
		player.teleportTo(10.5, 64, 0.5);
		TestGame.tick();
		shoot(player, zombie(20.5, 20.5), false);
		assertEquals(new Vec3(10.5, 65, 5.5), player.position());
		assertEquals("§d" + "●".repeat(7) + "§8" + "○".repeat(3), player.getActionBarMessage().getString());

		// Stone at head height on the landing spot behind the zombie keeps a fresh holder in
		// place; once cleared, a target pitched straight down still puts the holder 1.5 blocks on
		// its -z side, at z 5.
		ServerPlayer smith = holding(modify(forge("modular_sword", "minecraft:diamond", IRON, IRON), "minecraft:ender_pearl", null));
		level().setBlock(new BlockPos(0, 65, 2), Blocks.STONE.defaultBlockState(), 3);
		smith.attack(zombie(0.5, 3.5));
		assertEquals(new Vec3(0.5, 64, 0.5), smith.position());
		level().setBlock(new BlockPos(0, 65, 2), Blocks.AIR.defaultBlockState(), 3);
		Zombie lookingDown = zombie(0.5, 6.5);
		lookingDown.setXRot(90);
		smith.attack(lookingDown);
		assertEquals(new Vec3(0.5, 64, 5), smith.position());
	}

	/**
	 * Expected bar text: a formatting code, one filled mark per unit of pearl energy and empty
	 * marks up to 10, a separator, then the same for eye energy; bar(7, 7) gives seven filled and
	 * three empty marks on each side.
	 */
	private static String bar(int pearl, int eye) {
		return "§d" + "●".repeat(pearl) + "§8" + "○".repeat(10 - pearl) + "   §7|   §a" + "●".repeat(eye) + "§8" + "○".repeat(10 - eye);
	}

	@Test
	void heldAffixesGiveConduitPowerRegainDurabilityInDaylightAndNegateHits() {
		// A heart of the sea gem makes holding the sword grant conduit power at amplifier 0.
		ServerPlayer player = holding(modify(forge("modular_sword", "minecraft:netherite_ingot", IRON, "minecraft:oak_planks"), "minecraft:heart_of_the_sea", null));
		assertEquals(0, player.getEffect(MobEffects.CONDUIT_POWER).getAmplifier());
		ItemStack sword = player.getMainHandItem();
		// From damage 10, 200 ticks under open daytime sky mend one point, while 200 under a stone
		// roof at y 70 and 200 at day time 13000 mend none.
		sword.setDamageValue(10);
		ticks(200);
		assertEquals(9, sword.getDamageValue());
		level().setBlock(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState(), 3);
		ticks(200);
		level().setBlock(new BlockPos(0, 70, 0), Blocks.AIR.defaultBlockState(), 3);
		level().setDayTime(13000);
		ticks(200);
		level().setDayTime(0);
		assertEquals(9, sword.getDamageValue());
		// A level roll under 0.05 negates a hit of 4: health stays 20, the sword takes 3 damage, 9
		// to 12, and the turtle-hurt sound plays.
		seed(level().random, r -> r.nextFloat() < 0.05F);
		player.hurt(player.damageSources().generic(), 4);
		assertEquals(20, player.getHealth());
		assertEquals(12, sword.getDamageValue());
		assertEquals(SoundEvents.TURTLE_HURT, level().sounds.get(level().sounds.size() - 1).sound());
	}

	@Test
	void enchantmentAmplificationRaisesEnchantmentsAndGivesThemBack() {
		// A direct holder needs no registry entry; the lapis gem raises its level from 2 to 3 in
		// hand.
		Holder<Enchantment> sharpness = Holder.direct(new Enchantment(Component.literal("Sharpness")));
		ItemStack sword = modify(forge("modular_sword", IRON, IRON, IRON), "minecraft:lapis_lazuli", null);
		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
		enchantments.set(sharpness, 2);
		sword.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
		ServerPlayer player = holding(sword);
		assertEquals(3, player.getMainHandItem().get(DataComponents.ENCHANTMENTS).getLevel(sharpness));
		// Taking the sword to one short of breaking and back leaves the level at 3, not 4, and a
		// ghast tear that strips the gems gives back level 2.
		sword.setDamageValue(sword.getMaxDamage() - 1);
		ticks(20);
		sword.setDamageValue(0);
		ticks(20);
		assertEquals(3, player.getMainHandItem().get(DataComponents.ENCHANTMENTS).getLevel(sharpness));
		player.setItemInHand(InteractionHand.MAIN_HAND, modify(player.getMainHandItem(), "minecraft:ghast_tear", null));
		ticks(20);
		assertEquals(2, player.getMainHandItem().get(DataComponents.ENCHANTMENTS).getLevel(sharpness));
	}

	@Test
	void radianceLightFollowsTheHolderAndGoesWhenPutAwayOrLeaving() {
		// An amethyst gem puts a light block of level 9 one block above the holder's feet.
		ServerPlayer player = holding(modify(forge("modular_sword", IRON, IRON, IRON), "minecraft:amethyst_shard", null));
		assertEquals(9, level().getBlockState(new BlockPos(0, 65, 0)).getValue(BlockStateProperties.LEVEL));
		// Given 4 ticks after each move or hotbar change, the light follows the holder and goes
		// when another slot is selected; a dimension change removes it at once.
		player.teleportTo(3.5, 64, 0.5);
		ticks(4);
		assertTrue(level().getBlockState(new BlockPos(0, 65, 0)).isAir());
		assertTrue(level().getBlockState(new BlockPos(3, 65, 0)).is(Blocks.LIGHT));
		player.getInventory().selected = 1;
		ticks(4);
		assertTrue(level().getBlockState(new BlockPos(3, 65, 0)).isAir());
		player.getInventory().selected = 0;
		ticks(4);
		player.teleportTo(TestGame.SERVER.getLevel(Level.NETHER), 3.5, 64, 0.5, java.util.Set.of(), 0, 0);
		assertTrue(level().getBlockState(new BlockPos(3, 65, 0)).isAir());
		// In water the light is placed waterlogged, removing the player from the player list
		// restores plain water, and a respawn after being killed also removes the light.
		BlockPos water = new BlockPos(6, 65, 0);
		level().setBlock(water, Blocks.WATER.defaultBlockState(), 3);
		player.teleportTo(level(), 6.5, 64, 0.5, java.util.Set.of(), 0, 0);
		ticks(4);
		assertTrue(level().getBlockState(water).getValue(BlockStateProperties.WATERLOGGED));
		TestGame.SERVER.getPlayerList().remove(player);
		assertTrue(level().getBlockState(water).is(Blocks.WATER));
		player = holding(modify(forge("modular_sword", IRON, IRON, IRON), "minecraft:amethyst_shard", null));
		TestGame.SERVER.getPlayerList().respawn(player, true, Entity.RemovalReason.KILLED);
		assertTrue(level().getBlockState(new BlockPos(0, 65, 0)).isAir());
	}

	@Test
	void bleedingHealReductionAndResonanceActOnTheirMob() {
		// After one tick heal reduction at amplifier 2 is the only effect left, with 2 stored
		// under healreduation_mount; 5 ticks later the effect has ended and the value is 0.
		Zombie zombie = zombie(0.5, 1.5);
		zombie.addEffect(new MobEffectInstance(JustInBlacksmithModMobEffects.HEAL_REDUCTION, 5, 2));
		zombie.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
		zombie.addEffect(new MobEffectInstance(MobEffects.SATURATION, 100, 0));
		zombie.addEffect(new MobEffectInstance(MobEffects.HEAL, 100, 0));
		TestGame.tick();
		assertEquals(1, zombie.getActiveEffects().size());
		assertEquals(2, zombie.getPersistentData().getDouble("healreduation_mount"));
		ticks(5);
		assertFalse(zombie.hasEffect(JustInBlacksmithModMobEffects.HEAL_REDUCTION));
		assertEquals(0, zombie.getPersistentData().getDouble("healreduation_mount"));

		// Within one tick resonance puts the zombie on the resonance_glow team, coloured dark
		// aqua, and makes it glow.
		zombie.addEffect(new MobEffectInstance(JustInBlacksmithModMobEffects.RESONANCE, 20, 0));
		TestGame.tick();
		assertEquals(ChatFormatting.DARK_AQUA, level().getScoreboard().getPlayersTeam(zombie.getScoreboardName()).getColor());
		assertEquals("resonance_glow", zombie.getTeam().getName());
		assertTrue(zombie.hasEffect(MobEffects.GLOWING));

		// Ticks run only until the first bleed lands, at most 400; at amplifier 9 that one bleed
		// takes 10 health as generic damage.
		zombie.addEffect(new MobEffectInstance(JustInBlacksmithModMobEffects.BLEEDING, 400, 9));
		for (int i = 0; i < 400 && zombie.getHealth() == 20; i++)
			TestGame.tick();
		assertEquals(10, zombie.getHealth());
		assertTrue(zombie.getLastDamageSource().is(DamageTypes.GENERIC));
	}

	@Test
	void aBrokenToolsAffixesActAsLevelZero() {
		// At one below max damage the tool counts as broken in its tool data; its hits still hurt,
		// but the burn seen on the unbroken blaze-rod sword does not apply.
		ItemStack sword = forge("modular_sword", IRON, IRON, "minecraft:blaze_rod");
		sword.setDamageValue(sword.getMaxDamage() - 1);
		ServerPlayer player = holding(sword);
		assertTrue(ModularToolItem.getToolData(player.getMainHandItem()).getBoolean("is_broken"));
		Zombie zombie = zombie(0.5, 1.5);
		player.attack(zombie);
		assertTrue(zombie.getHealth() < 20);
		assertFalse(zombie.isOnFire());
	}
}
