// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.RenderType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.renderer;

public class RenderType {
	private static final RenderType LINES = new RenderType("lines");
	private final String name;

	private RenderType(String name) {
		this.name = name;
	}

	public static RenderType lines() {
		return LINES;
	}

	@Override
	public String toString() {
		return name;
	}
}
