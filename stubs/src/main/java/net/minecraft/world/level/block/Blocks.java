// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.Blocks, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

/** The vanilla blocks the mod and its tests meet, with the game's hardness values. */
public final class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of().air()));
	/**
	 * Stone, iron ore and diamond ore drop themselves here, because every block with drops yields
	 * its own item; the game gives cobblestone, raw iron and a diamond instead.
	 */
	public static final Block STONE = register("stone", new Block(Properties.of().requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
	public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
	public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F)));
	public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5F)));
	public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().strength(2.0F)));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F)));
	public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(Properties.of().strength(2.0F, 3.0F)));
	public static final Block BIRCH_PLANKS = register("birch_planks", new Block(Properties.of().strength(2.0F, 3.0F)));
	/**
	 * Leaves and glass drop themselves here even without shears or Silk Touch, unlike the game.
	 */
	public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().strength(0.2F)));
	public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3F)));
	public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of().requiresCorrectToolForDrops().strength(3.0F, 3.0F)));
	public static final Block DIAMOND_ORE = register("diamond_ore", new Block(Properties.of().requiresCorrectToolForDrops().strength(3.0F, 3.0F)));
	public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().requiresCorrectToolForDrops().strength(50.0F, 1200.0F)));
	public static final Block ANVIL = register("anvil", new AnvilBlock(Properties.of().requiresCorrectToolForDrops().strength(5.0F, 1200.0F)));
	public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F).noLootTable()));
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission().strength(100.0F).noLootTable()));
	public static final Block LIGHT = register("light", new LightBlock(Properties.of().noCollission().strength(-1.0F, 3600000.8F).noLootTable()));

	private Blocks() {
	}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
