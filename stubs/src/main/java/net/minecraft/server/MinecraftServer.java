// Stand-in for Minecraft 1.21.1's net.minecraft.server.MinecraftServer, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * An in-process server: {@code new MinecraftServer()}, then {@link #start()} makes the overworld, the nether and the end
 * and loads the data of the classpath; {@link #tickServer(BooleanSupplier)} runs one tick.
 */
public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Scoreboard scoreboard = new Scoreboard();
	private GameRules gameRules;
	private ResourceManager resourceManager;

	/**
	 * Minecraft reads its levels and game rules from a world save; here start() makes three new
	 * levels, and until it runs getGameRules returns null.
	 */
	public void start() {
		ServerLifecycleHooks.setServer(this);
		gameRules = new GameRules();
		for (ResourceKey<Level> dimension : java.util.List.of(Level.OVERWORLD, Level.NETHER, Level.END))
			levels.put(dimension, new ServerLevel(this, dimension));
		reloadResources();
	}

	/** Reads data/ of the classpath again: tags, then each AddReloadListenerEvent listener (prepare, then apply). */
	public void reloadResources() {
		resourceManager = new ClasspathResourceManager(PackType.SERVER_DATA);
		TagLoader.loadAll(resourceManager);
		// Because the barrier completes at once and both executors run inline, each listener
		// applies before the next one prepares, whereas Minecraft lets every listener finish
		// preparing before any applies.
		for (PreparableReloadListener listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners())
			listener.reload(CompletableFuture::completedFuture, resourceManager, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join();
	}

	public void tickServer(BooleanSupplier hasTimeLeft) {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
		for (ServerLevel level : levels.values()) {
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(hasTimeLeft, level));
			level.tick(hasTimeLeft);
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(hasTimeLeft, level));
		}
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
	}

	public void tickServer() {
		tickServer(() -> true);
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public Collection<ServerLevel> getAllLevels() {
		return levels.values();
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public GameRules getGameRules() {
		return gameRules;
	}
}
