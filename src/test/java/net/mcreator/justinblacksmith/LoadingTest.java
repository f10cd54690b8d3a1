/*
 * Checks that the mod's content is in place on the shared test game. It looks for registry entries
 * under the just_in_blacksmith namespace, for attributes a joined player can carry, for data
 * reloaded from resources and for the network payload type. It then forges one sword through the
 * table menu on the server side. The reload test clears the static maps in BlacksmithDataManager
 * and MutationManager first, so its assertions show that the reload alone refills them.
 */
package net.mcreator.justinblacksmith;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.justinblacksmith.network.SwordSmithButtonMessage;
import net.mcreator.justinblacksmith.world.inventory.SwordSmithMenu;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.Test;

class LoadingTest {
	static {
		TestGame.level();
	}

	/**
	 * assertTrue stops at the first missing path, and that path is the failure message.
	 */
	private static void assertRegistered(Registry<?> registry, String... paths) {
		for (String path : paths)
			assertTrue(registry.containsKey(ResourceLocation.fromNamespaceAndPath("just_in_blacksmith", path)), path);
	}

	@Test
	void theModLoadsEveryEntryUnderItsId() {
		assertRegistered(BuiltInRegistries.ITEM, "modular_sword", "modular_pickaxe", "modular_axe", "modular_shovel", "modular_hoe", "modular_hammer",
				"modular_bow", "modular_crossbow", "modular_sword_glass", "modular_sword_gold", "blacksmith_guide", "weapon_smithing_table", "smithing_stone",
				"smithing_stone_attack_damage", "smithing_stone_armor", "smithing_stone_magic_power", "smithing_stone_max_health",
				"smithing_stone_movement_speed", "smithing_stone_range_damage");
		assertRegistered(BuiltInRegistries.BLOCK, "weapon_smithing_table");
		assertRegistered(BuiltInRegistries.MENU, "sword_smith");
		assertRegistered(BuiltInRegistries.MOB_EFFECT, "heal_reduction", "bleeding", "resonance");
		assertRegistered(BuiltInRegistries.ATTRIBUTE, "crit_chance", "crit_damage", "life_steal", "draw_speed", "shoot_power");
		ServerPlayer player = TestGame.join();
		// Adds a +5 ADD_VALUE transient modifier to each attribute and expects a total of exactly
		// 5, which holds only if the attribute starts at 0 on a freshly joined player with no
		// other modifiers.
		for (String path : List.of("break_armor", "range_damage", "magic_power", "cooldown_reduction")) {
			Holder<Attribute> attribute = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.fromNamespaceAndPath("just_in_blacksmith", path)));
			player.getAttribute(attribute).addTransientModifier(new AttributeModifier(ResourceLocation.parse("test"), 5, AttributeModifier.Operation.ADD_VALUE));
			assertEquals(5, player.getAttributeValue(attribute), path);
		}
		assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, "just_in_blacksmith");
		assertTrue(NetworkRegistry.isRegistered(SwordSmithButtonMessage.TYPE.id()));
	}

	@Test
	void theReloadFillsMaterialsToolsAndMutations() {
		// Emptying all three maps first means any entries found afterwards came from
		// reloadResources.
		BlacksmithDataManager.MATERIALS.clear();
		BlacksmithDataManager.TOOLS.clear();
		MutationManager.MUTATIONS.clear();
		TestGame.SERVER.reloadResources();
		assertEquals("minecraft:iron_ingot", BlacksmithDataManager.MATERIALS.get("just_in_blacksmith:iron").ingredient);
		assertEquals(8, BlacksmithDataManager.TOOLS.size());
		assertEquals("blade", BlacksmithDataManager.TOOLS.get("just_in_blacksmith:modular_sword").slots.get("slot_1"));
		List<String> results = new ArrayList<>();
		// Rules are compared by result_tool only, so the order of MUTATIONS does not matter.
		MutationManager.MUTATIONS.forEach(rule -> results.add(rule.result_tool));
		assertTrue(results.containsAll(List.of("just_in_blacksmith:modular_sword_gold", "just_in_blacksmith:modular_sword_glass")), results.toString());
	}

	@Test
	void aSwordForgedAtTheTableCarriesItsPartsAndModifiers() {
		ServerPlayer player = TestGame.join();
		// The "sword" button picks the template; the server player's containerMenu is expected to
		// be the SwordSmithMenu this opened.
		TestGame.press(TestGame.openTable(), "sword");
		AbstractContainerMenu menu = player.containerMenu;
		assertInstanceOf(SwordSmithMenu.class, menu);
		menu.getSlot(0).set(TestGame.stack("minecraft:iron_ingot", 64));
		menu.getSlot(1).set(TestGame.stack("minecraft:iron_ingot", 64));
		menu.getSlot(2).set(TestGame.stack("minecraft:oak_planks", 64));
		// One tick before the click; the forged result is then expected in slot 3.
		TestGame.tick();
		// A PICKUP click on slot 3 takes the result into the carried stack, which getCarried reads
		// next.
		menu.clicked(3, 0, ClickType.PICKUP, player);
		ItemStack sword = menu.getCarried();
		assertEquals(ResourceLocation.parse("just_in_blacksmith:modular_sword"), BuiltInRegistries.ITEM.getKey(sword.getItem()));
		CompoundTag parts = ModularToolItem.getToolData(sword);
		assertEquals("just_in_blacksmith:iron", parts.getString("blade"));
		assertEquals("just_in_blacksmith:wood", parts.getString("handle"));
		Map<String, BlacksmithDataManager.PartStats> iron = BlacksmithDataManager.MATERIALS.get("just_in_blacksmith:iron").parts;
		// Expected damage is the sum of the parts' bonus_damage: iron blade and guard from the two
		// ingot slots, plus the wood handle the oak planks map to.
		double damage = iron.get("blade").bonus_damage + iron.get("guard").bonus_damage
				+ BlacksmithDataManager.MATERIALS.get("just_in_blacksmith:wood").parts.get("handle").bonus_damage;
		Map<String, Double> modifiers = new HashMap<>();
		// Collects only MAINHAND modifiers, keyed by the path of their id, so "base_attack_damage"
		// can be looked up.
		sword.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).forEach(EquipmentSlot.MAINHAND, (attribute, modifier) -> modifiers.put(modifier.id().getPath(), modifier.amount()));
		assertTrue(damage > 0);
		assertEquals(damage, modifiers.get("base_attack_damage"), 1e-9);
		// Forging takes two ingots from slot 0: 64 becomes 62.
		assertEquals(62, menu.getSlot(0).getItem().getCount());
		player.closeContainer();
	}
}
