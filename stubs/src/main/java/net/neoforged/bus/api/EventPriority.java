// Stand-in for NeoForge 21.1's net.neoforged.bus.api.EventPriority, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.bus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
