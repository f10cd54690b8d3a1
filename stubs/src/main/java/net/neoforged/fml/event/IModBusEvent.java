// Stand-in for NeoForge 21.1's net.neoforged.fml.event.IModBusEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.fml.event;

/** Marks events fired on a mod's own bus; the game bus refuses them. */
public interface IModBusEvent {
}
