// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.systems.RenderSystem, written from Just In Blacksmith's calls; not Mojang's code.
package com.mojang.blaze3d.systems;

// GuiGraphics draws with Java2D, which blends by alpha and is never tinted (the mod only resets the colour to white).
public final class RenderSystem {
	private RenderSystem() {
	}

	/**
	 * Ignores the colour; Minecraft tints later draws with it.
	 */
	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}
}
