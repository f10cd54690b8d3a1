// Stand-in for Minecraft 1.21.1's net.minecraft.util.profiling.InactiveProfiler, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.util.profiling;

public final class InactiveProfiler implements ProfilerFiller {
	public static final InactiveProfiler INSTANCE = new InactiveProfiler();

	private InactiveProfiler() {
	}

	@Override
	public void push(String name) {
	}

	@Override
	public void pop() {
	}
}
