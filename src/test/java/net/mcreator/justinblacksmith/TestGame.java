/*
 * Sets up the world every test shares: the static block starts one server and one client after the
 * mod loads. join adds a player to the overworld and connects the client to it, so openTable,
 * press and tick only work after a join. Buttons are found by their translated label, and tick
 * runs the server and then the client by one tick.
 */
package net.mcreator.justinblacksmith;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

// Loads the mod in the stand-in host once per test run, as NeoForge does, and starts a server with a client.
final class TestGame {
	static final MinecraftServer SERVER;
	static final Minecraft MC;
	static {
		ModLoader.loadMods(Dist.CLIENT);
		SERVER = new MinecraftServer();
		SERVER.start();
		MC = Minecraft.getInstance();
	}

	static ServerLevel level() {
		return SERVER.overworld();
	}

	static ServerPlayer join() {
		ServerPlayer player = new ServerPlayer(SERVER, level(), "Smith");
		level().addFreshEntity(player);
		// The client copies the server player's position, inventory and selected slot only here,
		// so items given to the server player later are missing from the client's copy until
		// connect runs again.
		MC.connect(player);
		return player;
	}

	static ItemStack stack(String id, int count) {
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), count);
	}

	// Places a weapon smithing table and has the connected client's player use it.
	static Screen openTable() {
		BlockPos pos = new BlockPos(0, 64, 2);
		level().setBlock(pos, JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE.get().defaultBlockState(), 3);
		// Uses the main hand on the block's centre, north face; the result is null if the use
		// opened no screen.
		MC.gameMode.useItemOn(MC.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
		return MC.screen;
	}

	static AbstractWidget button(Screen screen, String name) {
		// Matches the visible text, so press(screen, "x") finds the widget whose message equals
		// the translation of gui.just_in_blacksmith.sword_smith.button_x; the first match wins.
		String label = Component.translatable("gui.just_in_blacksmith.sword_smith.button_" + name).getString();
		for (Object child : screen.children())
			if (child instanceof AbstractWidget widget && widget.getMessage().getString().equals(label))
				return widget;
		throw new AssertionError("no button " + name);
	}

	// Clicks a button where it stands on the screen, as a player does.
	static void press(Screen screen, String name) {
		AbstractWidget button = button(screen, name);
		// Clicks one pixel inside the top-left corner with mouse button 0, so the screen's own hit
		// test picks the widget.
		screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
	}

	static void tick() {
		SERVER.tickServer();
		MC.tick();
	}
}
