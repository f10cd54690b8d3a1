/*
 * Carries a smithing-screen button press from client to server as four ints: a button id and a
 * block position. It is registered during common setup. On the server the message is handled on
 * the main thread, where it first checks that the chunk at the position is present and then runs
 * the one procedure mapped to the button id. Only the player is passed to the procedures; the
 * coordinates serve only for the chunk check.
 */
package net.mcreator.justinblacksmith.network;

import net.mcreator.justinblacksmith.JustInBlacksmithMod;
import net.mcreator.justinblacksmith.procedures.NewToolsButtonProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIAxeProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIBowProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUICrossbowProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIFixProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIHoeProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIModifyProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIPickaxeProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUIShovelProcedure;
import net.mcreator.justinblacksmith.procedures.SmithGUISwordProcedure;
import net.mcreator.justinblacksmith.procedures.SwitchButtonLeftProcedure;
import net.mcreator.justinblacksmith.procedures.SwitchButtonRightProcedure;
import net.minecraft.core.SectionPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record SwordSmithButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {

	/**
	 * The payload id that both sides must share for the message to be routed here.
	 */
	public static final CustomPacketPayload.Type<SwordSmithButtonMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("just_in_blacksmith", "sword_smith_buttons"));
	/**
	 * The writer and reader must keep the same field order: buttonID, x, y, z. Swapping either
	 * side would misread every field.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SwordSmithButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, SwordSmithButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, (RegistryFriendlyByteBuf buffer) -> new SwordSmithButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	@Override
	public CustomPacketPayload.Type<SwordSmithButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final SwordSmithButtonMessage message, final IPayloadContext context) {
		// Client-bound copies are ignored, so only presses sent to the server take effect.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// The work is queued onto the main server thread. If the queued work throws, the
			// sender is disconnected with the exception message as the reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The block coordinates are turned into chunk coordinates by dividing by 16 and rounding
		// down, so x=37 maps to chunk 2 and x=-1 maps to chunk -1. The press is dropped if that
		// chunk is not present.
		Level world = entity.level();
		// security measure to prevent arbitrary chunk generation
		if (!world.getChunkSource().hasChunk(SectionPos.blockToSectionCoord(x), SectionPos.blockToSectionCoord(z)))
			return;
		// Ids 0 to 11 each map to one procedure. Any other id passes every check and does nothing.
		if (buttonID == 0) {

			SmithGUISwordProcedure.execute(entity);
		}
		if (buttonID == 1) {

			SmithGUIPickaxeProcedure.execute(entity);
		}
		if (buttonID == 2) {

			SmithGUIAxeProcedure.execute(entity);
		}
		if (buttonID == 3) {

			SmithGUIShovelProcedure.execute(entity);
		}
		if (buttonID == 4) {

			SmithGUIHoeProcedure.execute(entity);
		}
		if (buttonID == 5) {

			SmithGUIBowProcedure.execute(entity);
		}
		if (buttonID == 6) {

			SmithGUICrossbowProcedure.execute(entity);
		}
		if (buttonID == 7) {

			SmithGUIModifyProcedure.execute(entity);
		}
		if (buttonID == 8) {

			SmithGUIFixProcedure.execute(entity);
		}
		if (buttonID == 9) {

			NewToolsButtonProcedure.execute(entity);
		}
		if (buttonID == 10) {

			SwitchButtonLeftProcedure.execute(entity);
		}
		if (buttonID == 11) {

			SwitchButtonRightProcedure.execute(entity);
		}
	}

	/**
	 * Runs on the mod event bus at common setup, handing the type, codec and handler to
	 * JustInBlacksmithMod.addNetworkMessage.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		JustInBlacksmithMod.addNetworkMessage(SwordSmithButtonMessage.TYPE, SwordSmithButtonMessage.STREAM_CODEC, SwordSmithButtonMessage::handleData);
	}
}
