/*
 * Applies the mod's crit chance, crit damage and life steal attributes through game event
 * handlers. Melee hits go through the critical-hit event, where either a vanilla crit or a
 * successful crit_chance roll sets the damage multiplier. Hits by player-fired projectiles get
 * their own roll in the damage pre-event, which scales the pending damage. After damage lands, the
 * post-event heals a living attacker by a share of that damage. Every handler looks up its
 * attributes by id in the attribute registry on each call and does nothing if they are not
 * registered.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

/**
 * Holds only static handlers, which the annotation registers on the event bus for this mod id.
 */
@EventBusSubscriber(modid = "just_in_blacksmith")
public class CombatMechanicsHandler {

    /**
     * Runs when a player's melee attack is checked for a critical hit. It can turn a non-crit into
     * a crit, and it also sets the multiplier for vanilla crits.
     */
    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        Player player = event.getEntity();

        if (player == null) return;

        // Both attributes must be registered before anything happens. Each registry entry is
        // wrapped into a Holder, which is the form the attribute map and getAttributeValue take.
        BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_chance"))
            .map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
            .ifPresent(critChanceHolder -> {

            BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_damage"))
                .map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                .ifPresent(critDamageHolder -> {

                // If the player does not carry crit_chance, the event keeps its vanilla outcome.
                if (player.getAttributes().hasAttribute(critChanceHolder)) {
                    double critChance = player.getAttributeValue(critChanceHolder);
                    double critDamage = player.getAttributeValue(critDamageHolder);
                    
                    boolean isVanillaCrit = event.isVanillaCritical();
                    // critChance is a percentage. nextDouble() is in [0,1), scaled to [0,100), so
                    // a value of 25 succeeds on about one hit in four, and 100 or more always
                    // succeeds. The > 0 test short-circuits, so no random draw is made for players
                    // without chance.
                    boolean customCrit = critChance > 0 && player.getRandom().nextDouble() * 100.0 < critChance;

                    if (isVanillaCrit || customCrit) {
                        // Multiplier is (110 + critDamage) / 100: critDamage 0 gives 1.1 and 40
                        // gives 1.5. It also replaces the usual 1.5 on vanilla crits.
                        float multiplier = (float) ((110.0 + critDamage) / 100.0);
                        event.setDamageMultiplier(multiplier);
                        event.setCriticalHit(true);

                        // Extra particles appear only for crits that came from the roll alone.
                        if (customCrit && !isVanillaCrit) {
                            Entity target = event.getTarget();
                            if (target != null) {
                                // sendParticles exists on ServerLevel, so nothing is sent on the
                                // client. It sends 15 crit particles spread 0.2 on each axis
                                // around the target's mid-height.
                                if (player.level() instanceof ServerLevel serverLevel) {
                                    serverLevel.sendParticles(ParticleTypes.CRIT,
                                        target.getX(), target.getY() + target.getBbHeight() / 2.0F, target.getZ(),
                                        15, 0.2D, 0.2D, 0.2D, 0.2D);
                                }
                            }
                        }
                    }
                }
            });
        });
    }
    
    /**
     * The critical-hit event is fired for melee attacks, so projectiles get their own roll here.
     * getEntity is the shooter and getDirectEntity is the projectile.
     */
    @SubscribeEvent
    public static void onProjectileDamagePre(LivingDamageEvent.Pre event) {
        Entity shooter = event.getContainer().getSource().getEntity();
        Entity directSource = event.getContainer().getSource().getDirectEntity();
        
        if (shooter instanceof Player player && directSource instanceof Projectile) {
            BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_chance"))
                .map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                .ifPresent(critChanceHolder -> {

                BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:crit_damage"))
                    .map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                    .ifPresent(critDamageHolder -> {
                        
                    if (player.getAttributes().hasAttribute(critChanceHolder)) {
                        double critChance = player.getAttributeValue(critChanceHolder);
                        double critDamage = player.getAttributeValue(critDamageHolder);
                        
                        // Same percentage roll as the melee path, but here there is no
                        // vanilla-crit case to combine with.
                        if (critChance > 0 && player.getRandom().nextDouble() * 100.0 < critChance) {
                            // Scales the damage already in the container, so earlier Pre-stage
                            // changes carry over. For example, 6 damage with critDamage 20 becomes
                            // 6 × 1.3 = 7.8.
                            float newDamage = (float) (event.getContainer().getNewDamage() * ((110.0 + critDamage) / 100.0));
                            event.getContainer().setNewDamage(newDamage);
                            
                            if (player.level() instanceof ServerLevel serverLevel) {
                                // Particles appear at the entity that was hit, not at the
                                // projectile.
                                Entity target = event.getEntity();
                                serverLevel.sendParticles(ParticleTypes.CRIT,
                                    target.getX(), target.getY() + target.getBbHeight() / 2.0F, target.getZ(),
                                    15, 0.2D, 0.2D, 0.2D, 0.2D);
                            }
                        }
                    }
                });
            });
        }
    }

    /**
     * Heals any living attacker, mobs as well as players, by lifeSteal percent of the damage
     * dealt. The source's causing entity is used, so projectile hits heal the shooter.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        Entity source = event.getSource().getEntity();
        if (source instanceof LivingEntity attacker) {
            BuiltInRegistries.ATTRIBUTE.getOptional(ResourceLocation.parse("just_in_blacksmith:life_steal"))
                .map(BuiltInRegistries.ATTRIBUTE::wrapAsHolder)
                .ifPresent(lifeStealHolder -> {
                
                if (attacker.getAttributes().hasAttribute(lifeStealHolder)) {
                    double lifeSteal = attacker.getAttributeValue(lifeStealHolder);
                    if (lifeSteal > 0) {
                        // Example: 8 damage with lifeSteal 25 heals 8 × 0.25 = 2.
                        float damageDealt = event.getNewDamage();
                        float healAmount = (float) (damageDealt * (lifeSteal / 100.0));
                        
                        if (healAmount > 0) {
                            attacker.heal(healAmount);
                        }
                    }
                }
            });
        }
    }
}
