package net.mcreator.justinblacksmith.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JustInBlacksmithModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "just_in_blacksmith");
	public static final RegistryObject<SimpleParticleType> CRIT = REGISTRY.register("crit", () -> new SimpleParticleType(false));
}
