// Stand-in for Minecraft 1.21.1's net.minecraft.sounds.SoundSource, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.sounds;

import java.util.Locale;

public enum SoundSource {
	MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}
}
