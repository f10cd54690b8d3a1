/*
 * Plays one forging round end to end from the host's side: it loads the mod for the client side,
 * starts a server with one player joined to the client, opens a placed weapon smithing table,
 * picks a tool by its button and fills the three input slots. After one tick it takes the result
 * into the cursor and prints it, its tooltip and what is left in the inputs. All output goes to
 * standard out.
 */
package example;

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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

// The host's part and no more: load the mod, start a server, use a weapon smithing table,
// press a tool button, fill slots 0..2, tick, take the result and print it.
public class ForgeExample {
	public static void main(String[] args) {
		// The tool comes from the first argument, but input ids are read only when at least four
		// arguments are given, so two or three arguments still fall back to iron, iron, oak
		// planks.
		String tool = args.length > 0 ? args[0] : "sword";
		String[] inputs = args.length > 3 ? new String[]{args[1], args[2], args[3]}
				: new String[]{"minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:oak_planks"};
		ModLoader.loadMods(Dist.CLIENT);
		MinecraftServer server = new MinecraftServer();
		server.start();
		ServerPlayer player = new ServerPlayer(server, server.overworld(), "Smith");
		server.overworld().addFreshEntity(player);
		Minecraft mc = Minecraft.getInstance();
		mc.connect(player);

		BlockPos pos = new BlockPos(0, 64, 2);
		server.overworld().setBlock(pos, JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE.get().defaultBlockState(), 3);
		// Using the table from its north face is what opens the smithing screen that is read next.
		mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
		Screen screen = mc.screen;
		String label = Component.translatable("gui.just_in_blacksmith.sword_smith.button_" + tool).getString();
		// The tool button is found by its translated label, built from the tool name, and clicked
		// one pixel inside its top-left corner with mouse button 0; widgets that are not visible
		// are skipped.
		for (Object child : screen.children())
			if (child instanceof AbstractWidget button && button.visible && button.getMessage().getString().equals(label))
				screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);

		AbstractContainerMenu menu = player.containerMenu;
		for (int i = 0; i < 3; i++) {
			Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(inputs[i]));
			menu.getSlot(i).set(new ItemStack(item, 64));
		}
		// One server tick lets the menu put the preview into slot 3 before it is read and picked
		// up.
		server.tickServer();
		System.out.println("Preview in slot 3: " + describe(menu.getSlot(3).getItem()));
		menu.clicked(3, 0, ClickType.PICKUP, player);
		ItemStack forged = menu.getCarried();
		System.out.println("Forged: " + describe(forged));
		// Shift is reported as held only while the tooltip lines are built, then released.
		Screen.setShiftDown(true);
		if (!forged.isEmpty())
			for (Component line : forged.getTooltipLines(Item.TooltipContext.of(server.overworld()), player, TooltipFlag.NORMAL))
				System.out.println("  | " + line.getString());
		Screen.setShiftDown(false);
		for (int i = 0; i < 3; i++)
			System.out.println("Left in slot " + i + ": " + describe(menu.getSlot(i).getItem()));
	}

	private static String describe(ItemStack stack) {
		return stack.isEmpty() ? "(empty)" : stack.getCount() + " x " + BuiltInRegistries.ITEM.getKey(stack.getItem());
	}
}
