// Stand-in for NeoForge 21.1's net.neoforged.bus.api.ICancellableEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.bus.api;

public interface ICancellableEvent {
	default void setCanceled(boolean canceled) {
		((Event) this).canceled = canceled;
	}

	default boolean isCanceled() {
		return ((Event) this).canceled;
	}
}
