// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.components.Renderable, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
	void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
