/*
 * Makes a guide item that stacks to one and opens the blacksmith guide screen on the client, both
 * when it is used on a block and when it is right-clicked in the air. The screen is opened through
 * ClientGuideOpener, and only when the level is client-side.
 */
package net.mcreator.justinblacksmith.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class BlacksmithGuideItem extends Item {
    public BlacksmithGuideItem() {
        super(new Item.Properties().stacksTo(1));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel().isClientSide()) {
            ClientGuideOpener.openScreen();
        }
        return InteractionResult.SUCCESS;
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        if (event.getItemStack().getItem() instanceof BlacksmithGuideItem) {
            if (event.getLevel().isClientSide()) {
                ClientGuideOpener.openScreen();
            }
            // The event is cancelled on both sides whenever the held item is a guide, so normal
            // right-click item use never runs for it.
            event.setCanceled(true);
        }
    }
}
