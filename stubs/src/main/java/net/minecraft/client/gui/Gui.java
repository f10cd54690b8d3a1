// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.Gui, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
	private Component overlayMessage;

	// The action bar line above the hotbar.
	public void setOverlayMessage(Component message, boolean animateColor) {
		// Ignores animateColor and never clears the message, unlike the game, which fades it out.
		overlayMessage = message;
	}

	// Stub-only: what the action bar shows.
	public Component getOverlayMessage() {
		return overlayMessage;
	}
}
