/*
 * Gives a main-hand weapon with the laceration affix a chance to inflict Bleeding on any living
 * entity its player hurts, checked on the server after the damage lands.
 */
package net.mcreator.justinblacksmith;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMobEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class LacerationAffix {

    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        // The attacker is whatever entity the damage source credits, and only a player counts.
        if (event.getEntity().level() instanceof ServerLevel serverLevel && event.getSource().getEntity() instanceof Player player) {
            ItemStack mainHand = player.getMainHandItem();

            int affixLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:laceration");
            if (affixLevel > 0) {
                // Level 5 gives 0.05, so one hit in twenty on average applies the effect.
                float triggerChance = affixLevel * 0.01F; // 1% per level
                if (serverLevel.random.nextFloat() < triggerChance) {

                    // The effect goes on the damaged entity for 300 ticks; affixLevel is at least
                    // 1 here, so the amplifier runs from 0 upward.
                    LivingEntity target = event.getEntity();
                    int duration = 300; // 15 seconds
                    int amplifier = Math.max(0, affixLevel - 1); // Level 1 = Bleeding I, Level 2 = Bleeding II...

                    // Apply standard MobEffect
                    target.addEffect(new MobEffectInstance(JustInBlacksmithModMobEffects.BLEEDING, duration, amplifier));
                }
            }
        }
    }
}
