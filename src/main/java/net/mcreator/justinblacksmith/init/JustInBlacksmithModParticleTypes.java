/*
 * Registers the crit particle type under just_in_blacksmith, with no data beyond its id.
 */
package net.mcreator.justinblacksmith.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class JustInBlacksmithModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "just_in_blacksmith");
	/**
	 * JustInBlacksmithModParticles binds CritParticle's provider to this holder on the client, so
	 * spawning this type yields a CritParticle.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> CRIT = REGISTRY.register("crit", () -> new SimpleParticleType(false));
}
