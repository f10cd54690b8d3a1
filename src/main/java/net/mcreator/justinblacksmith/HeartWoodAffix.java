/*
 * Gives a held item with the heart_wood affix a chance to fully cancel damage the player is about
 * to take, at a durability cost to that item. On the server it picks the item, rolls 5% per level,
 * zeroes the damage, wears the item and plays a sound.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class HeartWoodAffix {

    @SubscribeEvent
    public static void onIncomingDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof Player player && player.level() instanceof ServerLevel serverLevel) {

            ItemStack activeItem = player.getMainHandItem();
            EquipmentSlot activeSlot = EquipmentSlot.MAINHAND;
            int affixLevel = AffixHelper.getAffixLevel(activeItem, "just_in_blacksmith:heart_wood");

            // If main hand lacks Heart Wood, check the offhand
            if (affixLevel <= 0) {
                activeItem = player.getOffhandItem();
                activeSlot = EquipmentSlot.OFFHAND;
                affixLevel = AffixHelper.getAffixLevel(activeItem, "just_in_blacksmith:heart_wood");
            }

            if (affixLevel > 0) {
                // Level 4 blocks 20% of hits.
                float triggerChance = affixLevel * 0.05F;
                if (serverLevel.random.nextFloat() < triggerChance) {

                    // COMPLETELY NEGATE THE DAMAGE!
                    event.setNewDamage(0.0F);

                    // Apply heavy durability damage (-3) to whichever item caught the blow
                    final EquipmentSlot finalSlot = activeSlot;
                    // If the 3 points break the item, the callback reports the break for the slot
                    // the item came from.
                    activeItem.hurtAndBreak(3, serverLevel, player, item -> {
                        player.onEquippedItemBroken(item, finalSlot);
                    });

                    // Play block sound
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.TURTLE_HURT, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }
    }
}
