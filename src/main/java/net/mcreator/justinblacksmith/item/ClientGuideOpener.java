package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.client.BlacksmithGuideScreen;
import net.minecraft.client.Minecraft;

/** Client-only class, only referenced from BlacksmithGuideItem on the client side. */
class ClientGuideOpener {

	/**
	 * Replaces whatever screen is open with a new guide screen.
	 */
	static void openScreen() {
		Minecraft.getInstance().setScreen(new BlacksmithGuideScreen());
	}

}
