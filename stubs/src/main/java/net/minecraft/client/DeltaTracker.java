// Stand-in for Minecraft 1.21.1's net.minecraft.client.DeltaTracker, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = runsNormally -> 0;

	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
