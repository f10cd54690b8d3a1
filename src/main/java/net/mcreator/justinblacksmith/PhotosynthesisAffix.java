/*
 * Slowly repairs a main-hand item with the photosynthesis affix while its player stands in
 * daylight under open sky, checked on the server every 200 of the player's own ticks.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class PhotosynthesisAffix {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();

        if (level.isClientSide() || !(player.tickCount % 200 == 0)) return;

        ItemStack mainHand = player.getMainHandItem();

        int affixLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:photosynthesis");
        if (affixLevel <= 0 || mainHand.getDamageValue() <= 0) return;

        BlockPos pos = player.blockPosition();
        // Daytime is the first 13000 ticks of each 24000-tick day.
        boolean isDay = level.getDayTime() % 24000L < 13000L;
        boolean isClearSky = level.canSeeSky(pos);

        if (isDay && isClearSky) {
            // Removes affixLevel damage per pass, clamped at zero: damage 2 at level 3 becomes 0.
            int newDamage = Math.max(0, mainHand.getDamageValue() - affixLevel);
            mainHand.setDamageValue(newDamage);
        }
    }
}
