// Stand-in for Minecraft 1.21.1's net.minecraft.server.players.PlayerList, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.players;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** The players on the server: here, the server players in its levels. */
public class PlayerList {
	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/**
	 * Gathered from the levels on each call; Minecraft keeps its own list of joined players.
	 */
	public List<ServerPlayer> getPlayers() {
		return server.getAllLevels().stream().flatMap(level -> level.players().stream()).toList();
	}

	public ServerPlayer getPlayer(UUID uuid) {
		return getPlayers().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
	}

	/** A player leaves: PlayerLoggedOutEvent, then out of its level. */
	public void remove(ServerPlayer player) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
	}

	/** A player comes back as a new player object in the overworld (PlayerEvent.Clone, NeoForge), carrying nothing over here; the old one leaves its level. */
	public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
		player.serverLevel().removePlayerImmediately(player, reason);
		ServerPlayer respawned = new ServerPlayer(server, server.overworld(), player.getGameProfile().getName());
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
		server.overworld().addFreshEntity(respawned);
		return respawned;
	}
}
