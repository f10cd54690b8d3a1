/*
 * Makes a player's hit on a burning target set off an explosion at that target, with power equal
 * to the higher combustion affix level of the two held items. It runs after damage has been
 * applied, only on the server, and only for hits the player dealt directly or through a
 * projectile.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class CombustionAffix {

    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        if (!(event.getEntity().level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // getEntity is the responsible entity, so melee hits and the player's own projectiles both
        // qualify.
        if (event.getSource().getEntity() instanceof Player player) {
            Entity directEntity = event.getSource().getDirectEntity();

            // The explosion's own damage (player as its direct source) is no hit, or explosions would chain
            if ((directEntity == player || directEntity instanceof Projectile) && !event.getSource().is(DamageTypes.PLAYER_EXPLOSION)) {
                int mainLevel = AffixHelper.getAffixLevel(player.getMainHandItem(), "just_in_blacksmith:combustion");
                int offLevel = AffixHelper.getAffixLevel(player.getOffhandItem(), "just_in_blacksmith:combustion");
                
                // Levels from the two hands don't add; the higher one wins, so main 2 and off 3
                // gives 3.
                int affixLevel = Math.max(mainLevel, offLevel);

                if (affixLevel > 0) {
                    LivingEntity target = event.getEntity();
                    
                    // Only targets that are already burning explode, whatever set them alight.
                    if (target.isOnFire()) {
                        float explosionPower = affixLevel * 1.0F; // Stärke 1.0 pro Level
                        
                        // The player is the explosion's source. Power equals the level, so level 3
                        // gives 3.0, and the blast is centered at half the target's height.
                        serverLevel.explode(
                            player, 
                            target.getX(), 
                            target.getY(0.5), 
                            target.getZ(), 
                            explosionPower, 
                            Level.ExplosionInteraction.NONE // Zerstört keine Blöcke, nur Entities!
                        );
                    }
                }
            }
        }
    }
}
