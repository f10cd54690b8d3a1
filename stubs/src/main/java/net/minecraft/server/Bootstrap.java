// Stand-in for Minecraft 1.21.1's net.minecraft.server.Bootstrap, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server;

/** Loads the classes whose static fields register the vanilla entries into BuiltInRegistries. */
public final class Bootstrap {
	private static volatile boolean isBootstrapped;

	private Bootstrap() {
	}

	public static synchronized void bootStrap() {
		if (isBootstrapped)
			return;
		isBootstrapped = true;
		for (String name : new String[] {"net.minecraft.core.component.DataComponents", "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
				"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.inventory.MenuType", "net.minecraft.world.effect.MobEffects",
				"net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.entity.EntityType"}) {
			try {
				Class.forName(name, true, Bootstrap.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Bootstrap could not load " + name, e);
			}
		}
	}
}
