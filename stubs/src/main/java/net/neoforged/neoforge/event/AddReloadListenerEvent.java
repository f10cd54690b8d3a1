// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.AddReloadListenerEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

/** Fired on the game bus at each server data reload; the server runs the listeners added here, in order. */
public class AddReloadListenerEvent extends Event {
	private final List<PreparableReloadListener> listeners = new ArrayList<>();

	public void addListener(PreparableReloadListener listener) {
		listeners.add(listener);
	}

	public List<PreparableReloadListener> getListeners() {
		return List.copyOf(listeners);
	}
}
