// Stand-in for Minecraft 1.21.1's net.minecraft.core.Position, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

public interface Position {
	double x();

	double y();

	double z();
}
