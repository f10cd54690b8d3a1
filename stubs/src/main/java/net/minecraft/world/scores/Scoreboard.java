// Stand-in for Minecraft 1.21.1's net.minecraft.world.scores.Scoreboard, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, PlayerTeam> teamsByName = new LinkedHashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	public PlayerTeam getPlayerTeam(String name) {
		return teamsByName.get(name);
	}

	public PlayerTeam addPlayerTeam(String name) {
		if (teamsByName.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		PlayerTeam team = new PlayerTeam(this, name);
		teamsByName.put(name, team);
		return team;
	}

	public boolean addPlayerToTeam(String playerName, PlayerTeam team) {
		if (getPlayersTeam(playerName) != null) removePlayerFromTeam(playerName);
		teamsByPlayer.put(playerName, team);
		return team.getPlayers().add(playerName);
	}

	public boolean removePlayerFromTeam(String playerName) {
		PlayerTeam team = teamsByPlayer.remove(playerName);
		return team != null && team.getPlayers().remove(playerName);
	}

	public PlayerTeam getPlayersTeam(String playerName) {
		return teamsByPlayer.get(playerName);
	}
}
