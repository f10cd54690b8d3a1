/*
 * Drives the blacksmith guide screen and other client-side pieces through the test game's client
 * MC. The guide is opened from the held item, its pages and current page are read by reflection,
 * and buttons are pressed by label; tests also click the first index link, scroll and compare
 * rendered images. Further tests check that an anvil gives no result for a modular tool with its
 * material, the creative tab's contents and order, the crit particle's size, lifetime and motion,
 * and the onlySmithOnWeapon game rule.
 */
package net.mcreator.justinblacksmith;

import static net.mcreator.justinblacksmith.TestGame.MC;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.mcreator.justinblacksmith.client.BlacksmithGuideScreen;
import net.mcreator.justinblacksmith.client.particle.CritParticle;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModGameRules;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModParticleTypes;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GuideAndExtrasTest {
	// Where the index page draws its first link (480x270 GUI).
	private static final int LINK_X = 156, LINK_Y = 69;

	private static Screen openGuide() {
		// The guide is used with no block targeted, and whatever screen opens is returned.
		TestGame.join().setItemInHand(InteractionHand.MAIN_HAND, TestGame.stack("just_in_blacksmith:blacksmith_guide", 1));
		TestGame.tick();
		MC.gameMode.useItem(MC.player, InteractionHand.MAIN_HAND);
		return MC.screen;
	}

	private static void useOn(Block block, BlockPos pos) {
		TestGame.level().setBlock(pos, block.defaultBlockState(), 3);
		MC.gameMode.useItemOn(MC.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
	}

	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		// getDeclaredField looks only at the object's own class, so an inherited field is not
		// found; setAccessible lets private fields be read.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static int page(Screen guide) throws ReflectiveOperationException {
		return (int) field(guide, "currentPage");
	}

	/**
	 * The first widget whose label matches exactly is clicked, visible or not; an empty label
	 * picks an unlabelled button, and no match fails the test.
	 */
	private static void press(Screen screen, String label) {
		for (Object child : screen.children())
			if (child instanceof AbstractWidget button && button.getMessage().getString().equals(label)) {
				screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
				return;
			}
		throw new AssertionError("no button " + label);
	}

	/**
	 * Components and formatted sequences become strings, lists are walked in order, and objects of
	 * BlacksmithGuideScreen's nested classes are walked through their instance fields; skipping
	 * synthetic fields keeps an inner class's reference to its screen from being followed, and
	 * other objects are ignored.
	 */
	private static void texts(Object node, List<String> out) throws ReflectiveOperationException {
		if (node instanceof Component c)
			out.add(c.getString());
		else if (node instanceof FormattedCharSequence s) {
			StringBuilder b = new StringBuilder();
			// Each code point is appended in order, and returning true asks for the rest.
			s.accept((i, style, cp) -> {
				b.appendCodePoint(cp);
				return true;
			});
			out.add(b.toString());
		} else if (node instanceof List<?> list)
			for (Object o : list)
				texts(o, out);
		else if (node != null && node.getClass().getName().startsWith(BlacksmithGuideScreen.class.getName() + "$"))
			for (Field f : node.getClass().getDeclaredFields())
				if (!f.isSynthetic() && !Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					texts(f.get(node), out);
				}
	}

	private static BufferedImage render(Screen screen) {
		return screen.renderToImage(-1, -1);
	}

	private static boolean same(BufferedImage a, BufferedImage b) {
		// Every pixel within a's size is compared, so b must be at least as large.
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					return false;
		return true;
	}

	@Test
	void theGuideOpensInTheAirOrOnABlockWithATranslatedPagePerMaterial() throws Exception {
		Screen guide = openGuide();
		assertInstanceOf(BlacksmithGuideScreen.class, guide);
		// One page per material that has parts, plus the index page.
		long materials = BlacksmithDataManager.MATERIALS.values().stream().filter(m -> m.parts != null && !m.parts.isEmpty()).count();
		List<?> pages = (List<?>) field(guide, "pages");
		assertEquals(materials + 1, pages.size());
		List<String> shown = new ArrayList<>();
		texts(pages, shown);
		// Any lowercase run of three dotted segments, such as gui.just_in_blacksmith.sword_smith,
		// counts as an untranslated key and must not appear; flint's laceration level 2 must show
		// with a roman numeral.
		Pattern rawKey = Pattern.compile("[a-z_]+\\.[a-z_]+\\.[a-z_.]+");
		assertEquals(List.of(), shown.stream().filter(s -> rawKey.matcher(s).find()).toList());
		assertTrue(shown.contains("- Laceration II"), "flint's laceration level 2 is shown");
		guide.saveAsPng(Path.of("target/guide-index.png"));
		// The index is rendered before the click at (156, 69), as everywhere in these tests; that
		// link opens the wood page, whose rendered icon changes within a second.
		render(guide);
		guide.mouseClicked(LINK_X, LINK_Y, 0);
		BufferedImage wood = render(guide);
		guide.saveAsPng(Path.of("target/guide-wood.png"));
		Thread.sleep(1000);
		assertFalse(same(wood, render(guide)), "the planks tag's items take turns as the icon");
		// With the screen closed, using the guide on a stone block opens it as well.
		MC.setScreen(null);
		useOn(Blocks.STONE, new BlockPos(5, 64, 5));
		assertInstanceOf(BlacksmithGuideScreen.class, MC.screen);
	}

	@Test
	void theGuidesButtonsLinksAndWheelMoveThroughThePages() throws Exception {
		Screen guide = openGuide();
		render(guide);
		// < on page 0 stays at 0, two > and one < leave page 1, and the unlabelled button returns
		// to the index.
		press(guide, "<");
		assertEquals(0, page(guide));
		press(guide, ">");
		press(guide, ">");
		press(guide, "<");
		assertEquals(1, page(guide));
		press(guide, "");
		assertEquals(0, page(guide));
		render(guide);
		guide.mouseClicked(LINK_X, LINK_Y, 0);
		assertEquals(1, page(guide));
		press(guide, "");
		render(guide);
		// After one notch of scrolling on the index the same link spot opens page 3, and scrolling
		// that page changes what is drawn; two presses more than there are steps still stop at the
		// last page.
		guide.mouseScrolled(200, 100, 0, -1);
		render(guide);
		guide.mouseClicked(LINK_X, LINK_Y, 0);
		assertEquals(3, page(guide));
		BufferedImage top = render(guide);
		guide.mouseScrolled(200, 100, 0, -1);
		assertFalse(same(top, render(guide)));
		int last = ((List<?>) field(guide, "pages")).size() - 1;
		for (int i = 0; i < last + 2; i++)
			press(guide, ">");
		assertEquals(last, page(guide));
	}

	@Test
	void theAnvilGivesNoResultForAModularToolWithItsMaterial() {
		ServerPlayer player = TestGame.join();
		ItemStack sword = ForgingLogic.previewCrafting("forge", "just_in_blacksmith:modular_sword",
				new ItemStack[] { TestGame.stack("minecraft:iron_ingot", 2), TestGame.stack("minecraft:iron_ingot", 1), TestGame.stack("minecraft:oak_planks", 1) });
		// A half-worn sword with four iron ingots gets no anvil result, and the container is
		// closed so the anvil menu does not outlive the test.
		sword.setDamageValue(sword.getMaxDamage() / 2);
		useOn(Blocks.ANVIL, new BlockPos(7, 64, 7));
		AbstractContainerMenu anvil = assertInstanceOf(AnvilMenu.class, player.containerMenu);
		anvil.getSlot(0).set(sword);
		anvil.getSlot(1).set(TestGame.stack("minecraft:iron_ingot", 4));
		assertTrue(anvil.getSlot(2).getItem().isEmpty());
		player.closeContainer();
	}

	@Test
	void theCreativeTabShowsTheTableAndTheSmithingStonesInOrder() {
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("just_in_blacksmith:just_in_blacksmith"));
		assertEquals("Just In Blacksmith", tab.getDisplayName().getString());
		assertEquals(ResourceLocation.parse("just_in_blacksmith:weapon_smithing_table"), BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
		// The table comes first, then the smithing stones in a fixed order.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		List<String> ids = tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
		assertEquals(List.of("weapon_smithing_table", "smithing_stone_attack_damage", "smithing_stone_magic_power", "smithing_stone_range_damage",
				"smithing_stone_attack_speed", "smithing_stone_crit_chance", "smithing_stone_crit_damage", "smithing_stone_life_steal",
				"smithing_stone_attack_knockback", "smithing_stone_movement_speed", "smithing_stone_armor", "smithing_stone_max_health"), ids);
	}

	@Test
	void theCritParticleIsSmallShortLivedAndFalls() {
		TestGame.join();
		// After one tick x and z move by exactly the velocity (0.25, 0, -0.5) while y drops 0.004
		// with no vertical speed given; the box is 0.2 wide, and with lifetime 7 the particle is
		// alive after 7 ticks and gone after the 8th.
		Particle particle = MC.particleEngine.createParticle(JustInBlacksmithModParticleTypes.CRIT.get(), 100.5, 120, 100.5, 0.25, 0, -0.5);
		assertInstanceOf(CritParticle.class, particle);
		assertEquals(0.2, particle.getBoundingBox().maxX - particle.getBoundingBox().minX, 1e-6);
		assertEquals(7, particle.getLifetime());
		MC.tick();
		Vec3 pos = particle.getPos();
		assertArrayEquals(new double[] { 100.75, 119.996, 100 }, new double[] { pos.x, pos.y, pos.z }, 1e-6);
		for (int i = 1; i < 7; i++)
			MC.tick();
		assertTrue(particle.isAlive());
		MC.tick();
		assertFalse(particle.isAlive());
	}

	@Test
	void onlySmithOnWeaponIsAPlayerRuleOnByDefault() {
		GameRules.Key<GameRules.BooleanValue> rule = JustInBlacksmithModGameRules.ONLY_SMITH_ON_WEAPON;
		// Checks the rule's id, its PLAYER category and its default of true on the running server.
		assertEquals("onlySmithOnWeapon", rule.getId());
		assertEquals(GameRules.Category.PLAYER, rule.getCategory());
		assertTrue(TestGame.SERVER.getGameRules().getBoolean(rule));
	}
}
