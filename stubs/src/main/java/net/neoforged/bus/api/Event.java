// Stand-in for NeoForge 21.1's net.neoforged.bus.api.Event, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.bus.api;

public abstract class Event {
	boolean canceled;

	protected Event() {
	}
}
