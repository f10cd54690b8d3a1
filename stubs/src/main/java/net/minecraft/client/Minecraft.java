// Stand-in for Minecraft 1.21.1's net.minecraft.client.Minecraft, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class Minecraft {
	// Stub-only: the GUI-scaled window size (1920x1080 at GUI scale 4).
	public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
	private static Minecraft instance;
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final ParticleEngine particleEngine = new ParticleEngine();
	public final LevelRenderer levelRenderer = new LevelRenderer(this);
	private final ItemColors itemColors = new ItemColors();
	private final BlockColors blockColors = new BlockColors();
	public LocalPlayer player;
	public ClientLevel level;
	public MultiPlayerGameMode gameMode;
	public Screen screen;
	private ClientPacketListener connection;

	/**
	 * Builds the client on first call, whereas Minecraft's getInstance only returns the instance
	 * its constructor stored.
	 */
	public static Minecraft getInstance() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	public ItemColors getItemColors() {
		return itemColors;
	}

	public BlockColors getBlockColors() {
		return blockColors;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	/**
	 * A null screen stays null here, where Minecraft would open the title or death screen, and
	 * every screen gets the fixed 480x270 size.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null)
			this.screen.removed();
		this.screen = screen;
		if (screen != null)
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}

	public void tick() {
		if (screen != null)
			screen.tick();
		particleEngine.tick();
	}

	// Stub-only: joins the server as this player, the way an integrated server's client does: a client level and a local
	// player mirroring the server's, and a packet listener the server player's connection talks to.
	public void connect(ServerPlayer serverPlayer) {
		setScreen(null);
		if (connection != null)
			connection.getServerPlayer().connection.setClient(null);
		connection = new ClientPacketListener(this, serverPlayer);
		level = new ClientLevel(serverPlayer.serverLevel());
		player = new LocalPlayer(this, level, connection, serverPlayer.getGameProfile());
		player.moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
		for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++)
			player.getInventory().setItem(i, serverPlayer.getInventory().getItem(i).copy());
		player.getInventory().selected = serverPlayer.getInventory().selected;
		gameMode = new MultiPlayerGameMode(this, connection);
		particleEngine.setLevel(level);
		serverPlayer.connection.setClient(connection);
		NetworkRegistry.setClientPlayer(serverPlayer);
	}
}
