// Stand-in for Minecraft 1.21.1's net.minecraft.core.particles.SimpleParticleType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.particles;

// A particle type with no options: it is its own options.
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType(boolean overrideLimiter) {
		super(overrideLimiter);
	}

	@Override
	public SimpleParticleType getType() {
		return this;
	}
}
