/*
 * On the client only, binds the crit particle type to CritParticle's provider.
 */
package net.mcreator.justinblacksmith.init;

import net.mcreator.justinblacksmith.client.particle.CritParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JustInBlacksmithModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet hands the provider the sprites loaded for this type, and each particle
		// picks its image from them.
		event.registerSpriteSet(JustInBlacksmithModParticleTypes.CRIT.get(), CritParticle::provider);
	}
}
