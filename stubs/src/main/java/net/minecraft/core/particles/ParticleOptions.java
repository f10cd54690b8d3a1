// Stand-in for Minecraft 1.21.1's net.minecraft.core.particles.ParticleOptions, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
