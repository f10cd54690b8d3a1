/*
 * On the client only, links the SWORD_SMITH menu type to SwordSmithScreen.
 */
package net.mcreator.justinblacksmith.init;

import net.mcreator.justinblacksmith.client.gui.SwordSmithScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JustInBlacksmithModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		// When a menu of that type opens, its screen is built through this constructor reference
		// from the menu, player inventory and title.
		event.register(JustInBlacksmithModMenus.SWORD_SMITH.get(), SwordSmithScreen::new);
	}
}
