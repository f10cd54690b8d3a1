/*
 * Registers the mod's items in the just_in_blacksmith namespace: twelve smithing stones, ten
 * modular tools and weapons, a guide, and the item form of the weapon smithing table. Each entry
 * holds a supplier, so items are built only when the register runs during item registration, and
 * the holders return an item only after that. The block item goes through block(), which takes its
 * name from the block's own id.
 */
package net.mcreator.justinblacksmith.init;

import net.mcreator.justinblacksmith.item.ArmorSmithstoneItem;
import net.mcreator.justinblacksmith.item.AttackKnockbackSmithstoneItem;
import net.mcreator.justinblacksmith.item.AttackSmithstoneItem;
import net.mcreator.justinblacksmith.item.AttackSpeedSmithstoneItem;
import net.mcreator.justinblacksmith.item.BlacksmithGuideItem;
import net.mcreator.justinblacksmith.item.CritChanceSmithstoneItem;
import net.mcreator.justinblacksmith.item.CritDamageSmithstoneItem;
import net.mcreator.justinblacksmith.item.LifeStealSmithstoneItem;
import net.mcreator.justinblacksmith.item.MagicPowerSmithstoneItem;
import net.mcreator.justinblacksmith.item.MaxHealthSmithstoneItem;
import net.mcreator.justinblacksmith.item.ModularAxeItem;
import net.mcreator.justinblacksmith.item.ModularBowItem;
import net.mcreator.justinblacksmith.item.ModularCrossbowItem;
import net.mcreator.justinblacksmith.item.ModularHammerItem;
import net.mcreator.justinblacksmith.item.ModularHoeItem;
import net.mcreator.justinblacksmith.item.ModularPickaxeItem;
import net.mcreator.justinblacksmith.item.ModularShovelItem;
import net.mcreator.justinblacksmith.item.ModularSwordGlassItem;
import net.mcreator.justinblacksmith.item.ModularSwordGoldItem;
import net.mcreator.justinblacksmith.item.ModularSwordItem;
import net.mcreator.justinblacksmith.item.MovementSpeedSmithstoneItem;
import net.mcreator.justinblacksmith.item.RangeDamageSmithstoneItem;
import net.mcreator.justinblacksmith.item.SmithingStoneItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JustInBlacksmithModItems {
	/**
	 * Nothing below is usable until this register is attached to the mod event bus.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("just_in_blacksmith");
	/**
	 * Each name becomes the id just_in_blacksmith:<name>; renaming one changes that id, so items
	 * stored or looked up under the old id are no longer found.
	 */
	public static final DeferredItem<Item> SMITHING_STONE = REGISTRY.register("smithing_stone", () -> new SmithingStoneItem());
	/**
	 * This and the next ten stone entries are the ones JustInBlacksmithModTabs lists; the plain
	 * smithing_stone above is left out of the tab.
	 */
	public static final DeferredItem<Item> SMITHING_STONE_ATTACK_DAMAGE = REGISTRY.register("smithing_stone_attack_damage", () -> new AttackSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_MOVEMENT_SPEED = REGISTRY.register("smithing_stone_movement_speed", () -> new MovementSpeedSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_ATTACK_SPEED = REGISTRY.register("smithing_stone_attack_speed", () -> new AttackSpeedSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_CRIT_CHANCE = REGISTRY.register("smithing_stone_crit_chance", () -> new CritChanceSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_CRIT_DAMAGE = REGISTRY.register("smithing_stone_crit_damage", () -> new CritDamageSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_LIFE_STEAL = REGISTRY.register("smithing_stone_life_steal", () -> new LifeStealSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_ATTACK_KNOCKBACK = REGISTRY.register("smithing_stone_attack_knockback", () -> new AttackKnockbackSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_ARMOR = REGISTRY.register("smithing_stone_armor", () -> new ArmorSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_MAX_HEALTH = REGISTRY.register("smithing_stone_max_health", () -> new MaxHealthSmithstoneItem());
	/**
	 * Goes through block() so the item id equals the block id. Reading
	 * JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE here loads that class, so its holder exists
	 * when this field initialises.
	 */
	public static final DeferredItem<Item> WEAPON_SMITHING_TABLE = block(JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE);
	public static final DeferredItem<Item> SMITHING_STONE_RANGE_DAMAGE = REGISTRY.register("smithing_stone_range_damage", () -> new RangeDamageSmithstoneItem());
	public static final DeferredItem<Item> SMITHING_STONE_MAGIC_POWER = REGISTRY.register("smithing_stone_magic_power", () -> new MagicPowerSmithstoneItem());
	/**
	 * None of the modular items, nor the guide below, is added to the creative tab in
	 * JustInBlacksmithModTabs.
	 */
	public static final DeferredItem<Item> MODULAR_SWORD = REGISTRY.register("modular_sword", () -> new ModularSwordItem());
	public static final DeferredItem<Item> MODULAR_PICKAXE = REGISTRY.register("modular_pickaxe", () -> new ModularPickaxeItem());
	public static final DeferredItem<Item> MODULAR_AXE = REGISTRY.register("modular_axe", () -> new ModularAxeItem());
	public static final DeferredItem<Item> MODULAR_SHOVEL = REGISTRY.register("modular_shovel", () -> new ModularShovelItem());
	public static final DeferredItem<Item> MODULAR_HOE = REGISTRY.register("modular_hoe", () -> new ModularHoeItem());
	public static final DeferredItem<Item> MODULAR_HAMMER = REGISTRY.register("modular_hammer", () -> new ModularHammerItem());
	public static final DeferredItem<Item> MODULAR_BOW = REGISTRY.register("modular_bow", () -> new ModularBowItem());
	public static final DeferredItem<Item> MODULAR_CROSSBOW = REGISTRY.register("modular_crossbow", () -> new ModularCrossbowItem());
	public static final DeferredItem<Item> MODULAR_SWORD_GLASS = REGISTRY.register("modular_sword_glass", () -> new ModularSwordGlassItem());
	public static final DeferredItem<Item> MODULAR_SWORD_GOLD = REGISTRY.register("modular_sword_gold", () -> new ModularSwordGoldItem());
	public static final DeferredItem<Item> BLACKSMITH_GUIDE = REGISTRY.register("blacksmith_guide", () -> new BlacksmithGuideItem());

	/**
	 * block.get() is inside the supplier, so the block is resolved when the item is built during
	 * registration, after blocks exist, and not while this class loads and the holder is still
	 * unbound. Item.Properties keep their defaults.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
