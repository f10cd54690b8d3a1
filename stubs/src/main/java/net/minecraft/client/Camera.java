// Stand-in for Minecraft 1.21.1's net.minecraft.client.Camera, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.ZERO;

	// First person: the camera sits at the entity's eyes.
	public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
		// Ignores detached and partialTick, unlike the game.
		position = entity.getEyePosition();
	}

	public Vec3 getPosition() {
		return position;
	}
}
