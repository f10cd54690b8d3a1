// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerLevel, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	public final List<SentParticles> particles = new ArrayList<>();

	public record SentParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
	}

	// stand-in: a level of the given dimension belonging to the server
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public GameRules getGameRules() {
		return server.getGameRules();
	}

	@Override
	public Scoreboard getScoreboard() {
		return server.getScoreboard();
	}

	@Override
	public List<ServerPlayer> players() {
		return getAllEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
	}

	/** Ticks the level's entities and clock; the server posts LevelTickEvent around it. */
	public void tick(BooleanSupplier hasTimeLeft) {
		// Only entities tick; Minecraft's level also advances time and weather.
		tickEntities();
	}

	/** Records the particles (the game sends them to the players near by); returns how many players would see them. */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		particles.add(new SentParticles(type, x, y, z, count, xDist, yDist, zDist, speed));
		// Counts every player in the level, not only those in range.
		return players().size();
	}

	/** Takes the player out of this level's entities at once (logout, change of dimension). */
	public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
		removeEntity(player);
	}
}
