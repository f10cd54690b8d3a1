// Stand-in for Minecraft 1.21.1's net.minecraft.world.effect.MobEffectCategory, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL
}
