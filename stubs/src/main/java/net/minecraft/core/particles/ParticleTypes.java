// Stand-in for Minecraft 1.21.1's net.minecraft.core.particles.ParticleTypes, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only three particle types are registered here; Minecraft registers every vanilla particle.
 */
public final class ParticleTypes {
	public static final SimpleParticleType CRIT = register("crit");
	public static final SimpleParticleType PORTAL = register("portal");
	public static final SimpleParticleType DRAGON_BREATH = register("dragon_breath");

	private ParticleTypes() {
	}

	private static SimpleParticleType register(String name) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
	}
}
