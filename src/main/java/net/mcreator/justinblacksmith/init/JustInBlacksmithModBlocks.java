/*
 * Registers the weapon smithing table block in the just_in_blacksmith namespace through a deferred
 * register; callers reach the block with WEAPON_SMITHING_TABLE.get() once registration has run.
 */
package net.mcreator.justinblacksmith.init;

import net.mcreator.justinblacksmith.block.WeaponSmithingTableBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JustInBlacksmithModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("just_in_blacksmith");
	public static final DeferredBlock<Block> WEAPON_SMITHING_TABLE = REGISTRY.register("weapon_smithing_table", () -> new WeaponSmithingTableBlock());
}
