// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.components.AbstractButton, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	/**
	 * Keys never press it here; the game presses a focused button on Enter or Space.
	 */
	@Override
	public void onClick(double mouseX, double mouseY) {
		onPress();
	}

	// The game draws the widget/button sprites; this draws a bevelled grey box with the centred label.
	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		int x = getX(), y = getY();
		guiGraphics.fill(x, y, x + width, y + height, 0xFF000000);
		guiGraphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, !active ? 0xFF2C2C2C : isHoveredOrFocused() ? 0xFFA0A0A0 : 0xFF6F6F6F);
		guiGraphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x60000000);
		guiGraphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
	}
}
