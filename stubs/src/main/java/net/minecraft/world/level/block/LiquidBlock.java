// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.LiquidBlock, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
	public final Fluid fluid;

	public LiquidBlock(Fluid fluid, Properties properties) {
		super(properties);
		this.fluid = fluid;
	}
}
