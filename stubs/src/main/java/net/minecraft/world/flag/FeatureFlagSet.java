// Stand-in for Minecraft 1.21.1's net.minecraft.world.flag.FeatureFlagSet, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.flag;

/** Experimental feature flags; the stand-in has none, so every set is empty. */
public final class FeatureFlagSet {
	static final FeatureFlagSet EMPTY = new FeatureFlagSet();

	private FeatureFlagSet() {
	}
}
