// Stand-in for Minecraft 1.21.1's net.minecraft.util.profiling.ProfilerFiller, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	void push(String name);

	void pop();
}
