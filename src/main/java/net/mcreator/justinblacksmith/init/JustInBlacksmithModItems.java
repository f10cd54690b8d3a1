package net.mcreator.justinblacksmith.init;

import net.mcreator.justinblacksmith.item.SmithingStoneArmorItem;
import net.mcreator.justinblacksmith.item.SmithingStoneAttackDamageItem;
import net.mcreator.justinblacksmith.item.SmithingStoneAttackKnockbackItem;
import net.mcreator.justinblacksmith.item.SmithingStoneAttackSpeedItem;
import net.mcreator.justinblacksmith.item.SmithingStoneCritChanceItem;
import net.mcreator.justinblacksmith.item.SmithingStoneCritDamageItem;
import net.mcreator.justinblacksmith.item.SmithingStoneItem;
import net.mcreator.justinblacksmith.item.SmithingStoneLifeStealItem;
import net.mcreator.justinblacksmith.item.SmithingStoneMagicPowerItem;
import net.mcreator.justinblacksmith.item.SmithingStoneMaxHealthItem;
import net.mcreator.justinblacksmith.item.SmithingStoneMovementSpeedItem;
import net.mcreator.justinblacksmith.item.SmithingStoneRangeDamageItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JustInBlacksmithModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "just_in_blacksmith");
	public static final RegistryObject<Item> SMITHING_STONE = REGISTRY.register("smithing_stone", () -> new SmithingStoneItem());
	public static final RegistryObject<Item> SMITHING_STONE_ATTACK_DAMAGE = REGISTRY.register("smithing_stone_attack_damage", () -> new SmithingStoneAttackDamageItem());
	public static final RegistryObject<Item> SMITHING_STONE_MOVEMENT_SPEED = REGISTRY.register("smithing_stone_movement_speed", () -> new SmithingStoneMovementSpeedItem());
	public static final RegistryObject<Item> SMITHING_STONE_ATTACK_SPEED = REGISTRY.register("smithing_stone_attack_speed", () -> new SmithingStoneAttackSpeedItem());
	public static final RegistryObject<Item> SMITHING_STONE_CRIT_CHANCE = REGISTRY.register("smithing_stone_crit_chance", () -> new SmithingStoneCritChanceItem());
	public static final RegistryObject<Item> SMITHING_STONE_CRIT_DAMAGE = REGISTRY.register("smithing_stone_crit_damage", () -> new SmithingStoneCritDamageItem());
	public static final RegistryObject<Item> SMITHING_STONE_LIFE_STEAL = REGISTRY.register("smithing_stone_life_steal", () -> new SmithingStoneLifeStealItem());
	public static final RegistryObject<Item> SMITHING_STONE_ATTACK_KNOCKBACK = REGISTRY.register("smithing_stone_attack_knockback", () -> new SmithingStoneAttackKnockbackItem());
	public static final RegistryObject<Item> SMITHING_STONE_ARMOR = REGISTRY.register("smithing_stone_armor", () -> new SmithingStoneArmorItem());
	public static final RegistryObject<Item> SMITHING_STONE_MAX_HEALTH = REGISTRY.register("smithing_stone_max_health", () -> new SmithingStoneMaxHealthItem());
	public static final RegistryObject<Item> WEAPON_SMITHING_TABLE = block(JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE);
	public static final RegistryObject<Item> SMITHING_STONE_RANGE_DAMAGE = REGISTRY.register("smithing_stone_range_damage", () -> new SmithingStoneRangeDamageItem());
	public static final RegistryObject<Item> SMITHING_STONE_MAGIC_POWER = REGISTRY.register("smithing_stone_magic_power", () -> new SmithingStoneMagicPowerItem());

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
