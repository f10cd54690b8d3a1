// Stand-in for Minecraft 1.21.1's net.minecraft.world.scores.Team, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.scores;

import java.util.Collection;

import net.minecraft.ChatFormatting;

public abstract class Team {
	public abstract String getName();

	public abstract ChatFormatting getColor();

	public abstract Collection<String> getPlayers();
}
