// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.RelativeMovement, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity;

public enum RelativeMovement {
	X, Y, Z, Y_ROT, X_ROT
}
