// Stand-in for Minecraft 1.21.1's net.minecraft.core.particles.ParticleType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
	/**
	 * Flag ignored, unlike Minecraft.
	 */
	protected ParticleType(boolean overrideLimiter) {
	}

	@Override
	public String toString() {
		return "ParticleType[" + BuiltInRegistries.PARTICLE_TYPE.getKey(this) + "]";
	}
}
