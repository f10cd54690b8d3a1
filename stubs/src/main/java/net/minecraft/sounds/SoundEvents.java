// Stand-in for Minecraft 1.21.1's net.minecraft.sounds.SoundEvents, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only six of the game's sound events are registered here.
 */
public final class SoundEvents {
	public static final SoundEvent ENDERMAN_HURT = register("entity.enderman.hurt");
	public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
	public static final SoundEvent TURTLE_HURT = register("entity.turtle.hurt");
	public static final SoundEvent ARROW_SHOOT = register("entity.arrow.shoot");
	public static final SoundEvent CROSSBOW_LOADING_END = register("item.crossbow.loading_end");
	public static final SoundEvent CROSSBOW_SHOOT = register("item.crossbow.shoot");

	private SoundEvents() {
	}

	private static SoundEvent register(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
