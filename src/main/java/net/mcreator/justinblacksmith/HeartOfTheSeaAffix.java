package net.mcreator.justinblacksmith;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class HeartOfTheSeaAffix {

    /**
     * Runs once per second on the server. The stronger hand sets the level, and levels in both
     * hands do not add up.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        // Only run logic on the server-side
        if (player.level() instanceof ServerLevel serverLevel) {
            // Check logic every 20 ticks (1 second)
            if (serverLevel.getGameTime() % 20 != 0) return;

            ItemStack mainHand = player.getMainHandItem();
            ItemStack offHand = player.getOffhandItem();

            int mainLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:heart_of_the_sea");
            int offLevel = AffixHelper.getAffixLevel(offHand, "just_in_blacksmith:heart_of_the_sea");
            int affixLevel = Math.max(mainLevel, offLevel);

            if (affixLevel > 0) {
                // Standard Conduit Power has amplifier 0.
                // affixLevel 1 = Conduit. affixLevel 2 = Conduit II (amplifier 1). Etc.
                int amplifier = affixLevel - 1;

                // Apply for 11 seconds (220 ticks) so it doesn't flicker off before the next 1-second application
                player.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 220, amplifier, false, false, true));
            }
        }
    }
}
