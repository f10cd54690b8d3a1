// Stand-in for NeoForge 21.1's net.neoforged.neoforge.common.NeoForge, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
	/** The game bus; it refuses mod-bus events (IModBusEvent). */
	public static final IEventBus EVENT_BUS = new EventBus(false);
}
