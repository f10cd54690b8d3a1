// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.Items, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items the mod, its data and its tests name. */
public final class Items {
	public static final Item AIR = block(Blocks.AIR);
	public static final Item STONE = block(Blocks.STONE);
	public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
	public static final Item DIRT = block(Blocks.DIRT);
	public static final Item SAND = block(Blocks.SAND);
	public static final Item OAK_LOG = block(Blocks.OAK_LOG);
	public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
	public static final Item SPRUCE_PLANKS = block(Blocks.SPRUCE_PLANKS);
	public static final Item BIRCH_PLANKS = block(Blocks.BIRCH_PLANKS);
	public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES);
	public static final Item GLASS = block(Blocks.GLASS);
	public static final Item IRON_ORE = block(Blocks.IRON_ORE);
	public static final Item DIAMOND_ORE = block(Blocks.DIAMOND_ORE);
	public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
	public static final Item ANVIL = block(Blocks.ANVIL);
	public static final Item BEDROCK = block(Blocks.BEDROCK);
	public static final Item STICK = item("stick");
	public static final Item FLINT = item("flint");
	public static final Item COPPER_INGOT = item("copper_ingot");
	public static final Item IRON_INGOT = item("iron_ingot");
	public static final Item GOLD_INGOT = item("gold_ingot");
	public static final Item GOLD_NUGGET = item("gold_nugget");
	/**
	 * A plain item in this stub; Minecraft's netherite ingot is also fire resistant.
	 */
	public static final Item NETHERITE_INGOT = item("netherite_ingot");
	public static final Item DIAMOND = item("diamond");
	public static final Item EMERALD = item("emerald");
	public static final Item LAPIS_LAZULI = item("lapis_lazuli");
	public static final Item AMETHYST_SHARD = item("amethyst_shard");
	public static final Item QUARTZ = item("quartz");
	public static final Item REDSTONE = item("redstone");
	public static final Item LEATHER = item("leather");
	public static final Item STRING = item("string");
	public static final Item BLAZE_ROD = item("blaze_rod");
	public static final Item GUNPOWDER = item("gunpowder");
	public static final Item GHAST_TEAR = item("ghast_tear");
	/**
	 * A plain Item in this stub, so it can't be thrown as in Minecraft; the same holds for
	 * ENDER_EYE.
	 */
	public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
	public static final Item ENDER_EYE = item("ender_eye");
	public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
	public static final Item DRAGON_BREATH = register("dragon_breath", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
	/**
	 * A plain Item here, so it places no water and leaves no empty bucket behind in crafting,
	 * unlike Minecraft's bucket item.
	 */
	public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
	public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
	public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
	/**
	 * Minecraft's crossbow also starts with an empty charged-projectiles component, which this one
	 * lacks.
	 */
	public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
	public static final Item WHITE_DYE = dye(DyeColor.WHITE);
	public static final Item ORANGE_DYE = dye(DyeColor.ORANGE);
	public static final Item MAGENTA_DYE = dye(DyeColor.MAGENTA);
	public static final Item LIGHT_BLUE_DYE = dye(DyeColor.LIGHT_BLUE);
	public static final Item YELLOW_DYE = dye(DyeColor.YELLOW);
	public static final Item LIME_DYE = dye(DyeColor.LIME);
	public static final Item PINK_DYE = dye(DyeColor.PINK);
	public static final Item GRAY_DYE = dye(DyeColor.GRAY);
	public static final Item LIGHT_GRAY_DYE = dye(DyeColor.LIGHT_GRAY);
	public static final Item CYAN_DYE = dye(DyeColor.CYAN);
	public static final Item PURPLE_DYE = dye(DyeColor.PURPLE);
	public static final Item BLUE_DYE = dye(DyeColor.BLUE);
	public static final Item BROWN_DYE = dye(DyeColor.BROWN);
	public static final Item GREEN_DYE = dye(DyeColor.GREEN);
	public static final Item RED_DYE = dye(DyeColor.RED);
	public static final Item BLACK_DYE = dye(DyeColor.BLACK);

	private Items() {
	}

	private static Item item(String name) {
		return register(name, new Item(new Item.Properties()));
	}

	private static Item dye(DyeColor color) {
		return register(color.getName() + "_dye", new DyeItem(color, new Item.Properties()));
	}

	private static Item block(Block block) {
		return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}
}
