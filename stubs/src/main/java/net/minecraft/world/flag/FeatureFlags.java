// Stand-in for Minecraft 1.21.1's net.minecraft.world.flag.FeatureFlags, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.flag;

public final class FeatureFlags {
	/**
	 * This set is empty here; the game's default set holds the vanilla flag.
	 */
	public static final FeatureFlagSet DEFAULT_FLAGS = FeatureFlagSet.EMPTY;

	private FeatureFlags() {
	}
}
