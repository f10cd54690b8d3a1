/*
 * Gives a held item with the gold_panning affix a chance to drop a gold nugget next to the player,
 * both when the player damages a living entity and when the player breaks a block. Both
 * server-side handlers read the affix level from the main hand through AffixHelper, roll against
 * 5% per level, and share spawnGoldNugget to make the drop.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class GoldPanningAffix {

    // 1. WEAPON PROC: +5% per level to drop a Gold Nugget on mob hit.
    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        // Runs only on the server and only when the damage source's entity is a player; the affix
        // is read from that player's main hand.
        if (event.getEntity().level() instanceof ServerLevel serverLevel && event.getSource().getEntity() instanceof Player player) {
            ItemStack mainHand = player.getMainHandItem();

            int affixLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:gold_panning");
            if (affixLevel > 0) {
                // Level 3 gives 0.15; since nextFloat returns a value in [0, 1), level 20 or
                // higher always triggers.
                float triggerChance = affixLevel * 0.05F;
                if (serverLevel.random.nextFloat() < triggerChance) {
                    spawnGoldNugget(serverLevel, player);
                }
            }
        }
    }

    // 2. HARVESTER PROC: +5% per level to drop a Gold Nugget when breaking any block
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            Player player = event.getPlayer();
            if (player != null) {
                ItemStack mainHand = player.getMainHandItem();

                int affixLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:gold_panning");
                if (affixLevel > 0) {
                    float triggerChance = affixLevel * 0.05F;
                    if (serverLevel.random.nextFloat() < triggerChance) {
                        spawnGoldNugget(serverLevel, player);
                    }
                }
            }
        }
    }

    // Drops a gold nugget near the player
    private static void spawnGoldNugget(ServerLevel level, Player player) {
        // Scatters the nugget up to 0.25 blocks either way on X and Z and raises it half a block,
        // e.g. a roll of 0.9 shifts X by +0.2.
        double x = player.getX() + (level.random.nextDouble() - 0.5) * 0.5;
        double y = player.getY() + 0.5;
        double z = player.getZ() + (level.random.nextDouble() - 0.5) * 0.5;

        ItemEntity goldNugget = new ItemEntity(level, x, y, z, new ItemStack(Items.GOLD_NUGGET));

        // Push it slightly upwards so the player can pick it up

        goldNugget.setDeltaMovement(0, 0.1, 0);

        level.addFreshEntity(goldNugget);
    }
}
