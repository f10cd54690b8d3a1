// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerPlayer, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode;
	public ServerGamePacketListenerImpl connection;
	private int containerCounter;
	private Component actionBarMessage;
	// sends a menu's changed slots to the connected client
	private final ContainerSynchronizer containerSynchronizer = new ContainerSynchronizer() {
		// Each slot goes out as its own slot update, and the carried stack and data values are
		// left out, where Minecraft sends all of them in one content packet.
		@Override
		public void sendInitialData(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried, int[] data) {
			for (int i = 0; i < items.size(); i++)
				sendSlotChange(menu, i, items.get(i));
		}

		@Override
		public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
			ClientGamePacketListener client = connection.getClient();
			if (client != null) client.handleContainerSetSlot(menu.containerId, slot, stack.copy());
		}

		@Override
		public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {
			ClientGamePacketListener client = connection.getClient();
			if (client != null) client.handleContainerSetSlot(-1, -1, stack.copy());
		}

		// Does nothing, so data slot changes never reach the client here, unlike Minecraft, which
		// sends a data packet for each change.
		@Override
		public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
		}
	};

	// stand-in: an offline player of this name, in the given level
	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, BlockPos.ZERO, 0.0F, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
		this.server = server;
		this.gameMode = new ServerPlayerGameMode(this);
		this.connection = new ServerGamePacketListenerImpl(server, new Connection(PacketFlow.SERVERBOUND), this);
		initMenu(inventoryMenu);
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	/**
	 * Always false here; Minecraft answers from the player's game mode.
	 */
	@Override
	public boolean isSpectator() {
		return false;
	}

	/**
	 * Read from the instabuild ability here, where Minecraft asks the game mode, so setting that
	 * ability alone makes this stub's player creative.
	 */
	@Override
	public boolean isCreative() {
		return getAbilities().instabuild;
	}

	@Override
	public void tick() {
		super.tick();
		containerMenu.broadcastChanges();
	}

	// menus: the server menu becomes containerMenu, the client is told to open its own, then gets the slots
	@Override
	public OptionalInt openMenu(MenuProvider provider) {
		return openMenu(provider, (Consumer<RegistryFriendlyByteBuf>) null);
	}

	@Override
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		if (provider == null) return OptionalInt.empty();
		if (containerMenu != inventoryMenu) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) return OptionalInt.empty();
		RegistryFriendlyByteBuf extra = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
		if (extraDataWriter != null) extraDataWriter.accept(extra);
		ClientGamePacketListener client = connection.getClient();
		if (client != null) client.handleOpenScreen(menu.containerId, menu.getType(), provider.getDisplayName(), extra);
		initMenu(menu);
		containerMenu = menu;
		NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
		return OptionalInt.of(containerCounter);
	}

	private void initMenu(AbstractContainerMenu menu) {
		menu.setSynchronizer(containerSynchronizer);
		menu.sendAllDataToRemote();
	}

	@Override
	public void closeContainer() {
		ClientGamePacketListener client = connection.getClient();
		if (client != null) client.handleContainerClose(containerMenu.containerId);
		doCloseContainer();
	}

	public void doCloseContainer() {
		AbstractContainerMenu menu = containerMenu;
		menu.removed(this);
		NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
		containerMenu = inventoryMenu;
	}

	// the action bar message is shown by the client and kept for the host to read
	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		if (actionBar) actionBarMessage = message;
		ClientGamePacketListener client = connection.getClient();
		if (client != null) client.handleSystemChat(message, actionBar);
	}

	// stand-in: the last action bar text sent to this player
	public Component getActionBarMessage() {
		return actionBarMessage;
	}

	@Override
	public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
		ItemEntity item = super.drop(stack, throwRandomly, retainOwnership);
		if (item != null) level().addFreshEntity(item);
		return item;
	}

	// another level: the player leaves the old one and joins the new one (PlayerChangedDimensionEvent)
	@Override
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
		// Across levels the player is moved directly and no respawn packet reaches the client,
		// where Minecraft runs its full dimension change.
		if (level == level()) return super.teleportTo(level, x, y, z, relative, yRot, xRot);
		ServerLevel from = serverLevel();
		from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
		unsetRemoved();
		setLevel(level);
		moveTo(x, y, z, yRot, xRot);
		level.addFreshEntity(this);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
		return true;
	}
}
