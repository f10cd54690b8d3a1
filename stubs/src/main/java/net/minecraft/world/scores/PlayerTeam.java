// Stand-in for Minecraft 1.21.1's net.minecraft.world.scores.PlayerTeam, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class PlayerTeam extends Team {
	private final Scoreboard scoreboard;
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();
	private ChatFormatting color = ChatFormatting.RESET;

	public PlayerTeam(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Collection<String> getPlayers() {
		return players;
	}

	@Override
	public ChatFormatting getColor() {
		return color;
	}

	public void setColor(ChatFormatting color) {
		// This only stores the colour. Minecraft's setColor also tells the owning scoreboard that
		// the team changed.
		this.color = color;
	}
}
