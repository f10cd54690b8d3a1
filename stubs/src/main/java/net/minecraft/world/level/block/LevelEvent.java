// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.LevelEvent, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level.block;

/** The numbers of level events, which the clients play as sounds and particles. */
public class LevelEvent {
	public static final int PARTICLES_DESTROY_BLOCK = 2001;
}
