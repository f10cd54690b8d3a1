/*
 * Drives the weapon smithing table from the client side as a player would: clicks go through the
 * client game mode and buttons through TestGame.press. Results are read back from both the client
 * and the server menus. The menu has inputs 0 to 2, result slot 3 and preview slot 4, with hotbar
 * slot 8 at menu slot 40. put stages an item in that hotbar slot and carries it across, and shown
 * ticks before reading so changes reach the client. drawn and labels render the screen into a
 * recording GuiGraphics to read its text and textures by position.
 */
package net.mcreator.justinblacksmith;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class SmithingTableTest {
	private static final Minecraft MC = TestGame.MC;
	private static final String IRON = "minecraft:iron_ingot";
	/**
	 * Both fields are set by open(), which every test calls first.
	 */
	private ServerPlayer player;
	private Screen screen;

	private void open() {
		player = TestGame.join();
		screen = TestGame.openTable();
	}

	private static void click(int slot, ClickType type) {
		// Mouse button 0 on a menu slot index, sent through the client so the server menu sees the
		// same click.
		MC.gameMode.handleInventoryMouseClick(MC.player.containerMenu.containerId, slot, 0, type, MC.player);
	}

	private static void click(int slot) {
		click(slot, ClickType.PICKUP);
	}

	// Carries the stack from the hotbar's last slot (menu slot 40) into the slot; what was there goes back to the hotbar.
	private void put(int slot, String id, int count) {
		player.getInventory().setItem(8, TestGame.stack(id, count));
		// Pushes the changed hotbar to the client menu before the client clicks it.
		player.containerMenu.broadcastChanges();
		click(40);
		click(slot);
		// If the slot already held something or refused the stack, the carried stack goes back to
		// slot 40; put(2, "minecraft:air", 0) uses this to lift slot 2's contents into the hotbar.
		if (!MC.player.containerMenu.getCarried().isEmpty())
			click(40);
	}

	private static ItemStack shown(int slot) {
		// Ticks first so the server's latest slot contents have reached the client menu being
		// read.
		TestGame.tick();
		return MC.player.containerMenu.getSlot(slot).getItem();
	}

	private static String id(ItemStack stack) {
		return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
	}

	private static List<Integer> counts(AbstractContainerMenu menu) {
		return List.of(menu.getSlot(0).getItem().getCount(), menu.getSlot(1).getItem().getCount(), menu.getSlot(2).getItem().getCount());
	}

	// What the screen draws: text by its position, textures by their path.
	private Map<String, String> drawn() {
		Map<String, String> seen = new HashMap<>();
		// Rendered with the mouse at (-1, -1), off the screen.
		screen.render(new GuiGraphics(new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB), 1) {
			@Override
			public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
				// A later string at the same position replaces an earlier one.
				seen.put(x + "," + y, text);
				return 0;
			}

			@Override
			public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
				seen.put(x + "," + y, text.getString());
				return 0;
			}

			@Override
			public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int tw, int th) {
				// The key is the texture path, so only the last position it was drawn at is kept.
				seen.put(texture.getPath(), x + "," + y);
			}
		}, -1, -1, 0);
		return seen;
	}

	// The mode label, the labels beside slots 0 to 2 and the hint line.
	private List<String> labels() {
		Map<String, String> seen = drawn();
		// A position with nothing drawn gives null in the list.
		return Arrays.asList(seen.get("8,6"), seen.get("46,21"), seen.get("46,39"), seen.get("46,57"), seen.get("8,72"));
	}

	private void forgeIronSword() {
		// An iron sword costs 2, 1 and 1 ingots; shown(3) lets the result appear before slot 3 is
		// clicked.
		put(0, IRON, 2);
		put(1, IRON, 1);
		put(2, IRON, 1);
		shown(3);
		click(3);
	}

	@Test
	void forgeButtonsPickTheTemplateLabelTheAmountsAndTakingUsesThem() {
		open();
		put(0, IRON, 1);
		TestGame.tick();
		// §4 and §f are the game's text colour codes. One ingot in slot 0 against the two it needs
		// shows §42, and the empty slots show §41.
		assertEquals(Arrays.asList("Forge", "§42", "§41", "§41", null), labels());
		put(0, IRON, 63);
		put(1, IRON, 64);
		put(2, IRON, 64);
		// With the crossbow template, the third label stays §42 although slot 2 holds 64 iron, and
		// no result appears.
		TestGame.press(screen, "crossbow");
		assertTrue(shown(3).isEmpty());
		assertEquals(Arrays.asList("Forge", "§f3", "§f2", "§42", null), labels());
		// The loop ends on the sword, so click(3) below takes a sword.
		for (String tool : List.of("pickaxe", "axe", "shovel", "hoe", "bow", "sword")) {
			TestGame.press(screen, tool);
			assertEquals("modular_" + tool, id(shown(3)), tool);
		}
		click(3);
		assertEquals("modular_sword", id(player.containerMenu.getCarried()));
		assertEquals("just_in_blacksmith:iron", ModularToolItem.getToolData(MC.player.containerMenu.getCarried()).getString("blade"));
		// 64 − 2 = 62 and 64 − 1 = 63; server and client menus must agree.
		assertEquals(List.of(62, 63, 63), counts(player.containerMenu));
		assertEquals(List.of(62, 63, 63), counts(MC.player.containerMenu));
	}

	@Test
	void carouselStepsAndWrapsAndItsToolIsForgedWithTheNewToolsButton() {
		open();
		assertEquals("just_in_blacksmith:iron", ModularToolItem.getToolData(shown(4)).getString("blade"));
		assertEquals("modular_sword", id(shown(4)));
		// Left from the sword wraps round to the crossbow; five right steps from the sword reach
		// the hammer.
		TestGame.press(screen, "switch_left");
		assertEquals("modular_crossbow", id(shown(4)));
		TestGame.press(screen, "switch_right");
		assertEquals("modular_sword", id(shown(4)));
		for (int i = 0; i < 5; i++)
			TestGame.press(screen, "switch_right");
		ItemStack hammer = shown(4);
		assertEquals("modular_hammer", id(hammer));
		// A click, a shift-click and an attempt to put iron must all leave the preview hammer in
		// place, and the iron goes back to the hotbar.
		click(4);
		click(4, ClickType.QUICK_MOVE);
		put(4, IRON, 1);
		assertTrue(player.containerMenu.getCarried().isEmpty());
		assertSame(hammer.getItem(), player.containerMenu.getSlot(4).getItem().getItem());
		assertEquals(1, player.getInventory().getItem(8).getCount());
		// The hammer from the carousel becomes the forge template and costs 6, 2 and 2.
		TestGame.press(screen, "new_tools");
		put(0, IRON, 64);
		put(1, IRON, 64);
		put(2, IRON, 64);
		assertEquals("modular_hammer", id(shown(3)));
		assertEquals(Arrays.asList("Forge", "§f6", "§f2", "§f2", null), labels());
	}

	@Test
	void partsMatchingAMutationRuleForgeTheMutatedSword() {
		open();
		put(0, "minecraft:gold_ingot", 2);
		put(1, IRON, 1);
		put(2, "minecraft:oak_planks", 1);
		ItemStack gold = shown(3);
		assertEquals("modular_sword_gold", id(gold));
		assertTrue(ModularToolItem.getToolData(gold).getBoolean("is_mutated"));
		// Replacing the blade material with glass switches the result to the other mutation.
		put(0, "minecraft:glass", 2);
		assertEquals("modular_sword_glass", id(shown(3)));
		click(3);
		assertEquals("modular_sword_glass", id(player.containerMenu.getCarried()));
		assertTrue(ModularToolItem.getToolData(player.containerMenu.getCarried()).getBoolean("is_mutated"));
	}

	@Test
	void modifyModeSocketsAGemAndAPlatingAndRefusesASlotGrantingGemTwice() {
		open();
		forgeIronSword();
		TestGame.press(screen, "modify");
		// Lays the carried sword into tool slot 1 before the gem and plating go in.
		click(1);
		TestGame.tick();
		assertEquals(Arrays.asList("Modify", "§4✘", "§a✔", "§4✘", "Gem | Tool | Plating"), labels());
		put(0, "minecraft:emerald", 2);
		put(2, "minecraft:redstone", 2);
		ItemStack modded = shown(3);
		assertEquals(Arrays.asList("Modify", "§a✔", "§a✔", "§a✔", "Gem | Tool | Plating"), labels());
		assertEquals("just_in_blacksmith:emerald", ModularToolItem.getToolData(modded).getString("gem_socket_1"));
		assertEquals("just_in_blacksmith:redstone", ModularToolItem.getToolData(modded).getString("plating_1"));
		click(3);
		// Taking uses one emerald, the sword and one redstone: 2→1, 1→0, 2→1.
		assertEquals(List.of(1, 0, 1), counts(player.containerMenu));
		assertEquals(2, ModularToolItem.getToolData(player.containerMenu.getCarried()).getInt("max_gem_slots"));
		// Puts the modified sword back and empties the plating slot. With an emerald already
		// socketed, the gem label shows ✘ and no result is offered.
		click(1);
		put(2, "minecraft:air", 0);
		assertTrue(shown(3).isEmpty());
		assertEquals("§4✘", labels().get(1));
	}

	@Test
	void repairModeMendsABrokenToolWithItsMaterialAndUsesTheItemsNeeded() {
		open();
		forgeIronSword();
		ItemStack sword = player.containerMenu.getCarried();
		sword.setDamageValue(sword.getMaxDamage() - 1);
		// Drops the sword into the empty hotbar slot; after a tick it is expected to be flagged
		// broken.
		click(40);
		TestGame.tick();
		assertTrue(ModularToolItem.getToolData(player.getInventory().getItem(8)).getBoolean("is_broken"));
		TestGame.press(screen, "fix");
		// Picks the sword back up and lays it in tool slot 1.
		click(40);
		click(1);
		put(2, IRON, 3);
		ItemStack mended = shown(3);
		assertEquals(0, mended.getDamageValue());
		assertFalse(ModularToolItem.getToolData(mended).getBoolean("is_broken"));
		click(3);
		assertEquals(0, player.containerMenu.getCarried().getDamageValue());
		// Three ingots became one, so the repair used two; the tool slot is emptied too.
		assertEquals(List.of(0, 0, 1), counts(player.containerMenu));
	}

	@Test
	void modeLabelToolButtonsHintsAndNewToolsButtonFollowTheMode() {
		open();
		TestGame.tick();
		assertEquals("Forge", labels().get(0));
		assertTrue(TestGame.button(screen, "pickaxe").visible);
		assertTrue(TestGame.button(screen, "new_tools").visible);
		assertFalse(drawn().containsKey("textures/screens/tool_slot_hint.png"));
		TestGame.press(screen, "modify");
		TestGame.tick();
		assertFalse(TestGame.button(screen, "pickaxe").visible);
		assertEquals("Modify", labels().get(0));
		assertTrue(drawn().containsKey("textures/screens/tool_slot_hint.png"));
		TestGame.press(screen, "fix");
		// The pickaxe button is hidden outside Forge, and pressing it must leave the table in
		// Repair.
		TestGame.press(screen, "pickaxe");
		TestGame.tick();
		assertEquals(Arrays.asList("Repair", null, null, null, "Tool in slot 2, material in slot 3"), labels());
		assertTrue(drawn().containsKey("textures/screens/tool_slot_hint.png"));
		put(1, IRON, 1);
		// With a tool in slot 1, the slot hint texture is no longer drawn.
		assertFalse(drawn().containsKey("textures/screens/tool_slot_hint.png"));
		TestGame.press(screen, "new_tools");
		TestGame.tick();
		assertTrue(TestGame.button(screen, "pickaxe").visible);
		assertEquals("Forge", labels().get(0));
	}

	@Test
	void closingGivesTheInputsBackAndReopeningStartsInForgeWithTheSword() {
		open();
		put(0, IRON, 2);
		put(1, IRON, 1);
		put(2, "minecraft:oak_planks", 1);
		assertFalse(shown(3).isEmpty());
		TestGame.press(screen, "pickaxe");
		TestGame.press(screen, "modify");
		AbstractContainerMenu menu = player.containerMenu;
		List<Entity> before = new ArrayList<>(TestGame.level().getAllEntities());
		// 256 is the Escape key code; it must close both the screen and the container.
		screen.keyPressed(256, 0, 0);
		assertNull(MC.screen);
		assertSame(player.inventoryMenu, player.containerMenu);
		Map<String, Integer> dropped = new HashMap<>();
		// Counts only item entities that are new since the close, summed by item id.
		for (Entity entity : TestGame.level().getAllEntities())
			if (entity instanceof ItemEntity item && !before.contains(entity))
				dropped.merge(id(item.getItem()), item.getItem().getCount(), Integer::sum);
		// All inputs come back: 2 + 1 iron and one plank.
		assertEquals(Map.of("iron_ingot", 3, "oak_planks", 1), dropped);
		for (int i = 0; i < 5; i++)
			assertTrue(menu.getSlot(i).getItem().isEmpty(), "slot " + i);
		screen = TestGame.openTable();
		TestGame.tick();
		// A reopened table starts in Forge with the sword template, whatever mode was left before.
		assertEquals(Arrays.asList("Forge", "§42", "§41", "§41", null), labels());
		forgeIronSword();
		assertEquals("modular_sword", id(player.containerMenu.getCarried()));
		// Exactly 2, 1 and 1 ingots go in, so all three slots end empty.
		assertEquals(List.of(0, 0, 0), counts(player.containerMenu));
	}

	@Test
	void theScreenSavedAsPngShowsPanelSlotsButtonsAndLabels() throws IOException {
		open();
		put(0, IRON, 64);
		TestGame.tick();
		Path file = Path.of("target", "sword_smith.png");
		screen.saveAsPng(file);
		BufferedImage image = ImageIO.read(file.toFile());
		BufferedImage panel = ImageIO.read(getClass().getResource("/assets/just_in_blacksmith/textures/screens/sword_smith.png"));
		// Top-left of the 176×166 panel, centred on the screen in GUI pixels.
		int left = (screen.width - 176) / 2, top = (screen.height - 166) / 2;
		assertEquals(0, changed(image, panel, left, top, 110, 60, 60, 20), "plain panel");
		assertEquals(0, changed(image, panel, left, top, 97, 34, 18, 18), "empty output slot frame");
		assertTrue(changed(image, panel, left, top, 26, 17, 16, 16) > 0, "iron in slot 0");
		assertTrue(changed(image, panel, left, top, 8, 6, 30, 9) > 0, "mode label");
		assertTrue(changed(image, panel, left, top, 46, 21, 8, 9) > 0, "amount label");
		// Compares the image corner with the point 40 GUI pixels left of the panel where the sword
		// button is drawn, doubled for the image scale.
		assertNotEquals(image.getRGB(0, 0), image.getRGB((left - 40) * 2, (top + 6) * 2), "sword button");
	}

	// Pixels of the saved screen (two per GUI pixel) in a box of the panel that differ from the panel's texture.
	private static int changed(BufferedImage image, BufferedImage panel, int left, int top, int x, int y, int w, int h) {
		int n = 0;
		// Reads only the top-left image pixel of each 2×2 block that one GUI pixel covers.
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if (image.getRGB((left + i) * 2, (top + j) * 2) != panel.getRGB(i, j))
					n++;
		return n;
	}
}
