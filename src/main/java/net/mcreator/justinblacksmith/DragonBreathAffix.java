/*
 * Leaves a lingering damage cloud where a player's hit lands, when a held item has the
 * dragon_breath affix. The damage handler records each cloud as a BreathZone in a shared static
 * list. On each tick of the zone's level, the tick handler counts the zone down, draws particles,
 * and hurts living entities inside its circle whenever the remaining ticks are a multiple of 10.
 * It then drops expired zones. Cloud damage is indirect magic, which the damage handler ignores.
 */
package net.mcreator.justinblacksmith;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class DragonBreathAffix {

    // Klasse, um aktive Atemzonen zu verfolgen
    public static class BreathZone {
        /**
         * The tick handler only advances zones whose level is the one ticking, so each zone counts
         * down once per tick of its own level.
         */
        public final ServerLevel level;
        /**
         * Center fixed where the target stood when hit; the cloud does not follow the target.
         */
        public final double x, y, z;
        /**
         * Spared by its own cloud, and named as both the direct and the causing entity of its
         * damage.
         */
        public final Player owner;
        public final float radius;
        /**
         * Applied per pulse, not per tick.
         */
        public final float damage;
        /**
         * Remaining lifetime, decremented every tick; the zone is removed once it reaches 0 or
         * less.
         */
        public int ticks;

        public BreathZone(ServerLevel level, double x, double y, double z, Player owner, float radius, float damage, int ticks) {
            this.level = level;
            this.x = x;
            this.y = y;
            this.z = z;
            this.owner = owner;
            this.radius = radius;
            this.damage = damage;
            this.ticks = ticks;
        }
    }

    // Thread-sichere Liste, die während der Iteration verändert werden darf
    private static final List<BreathZone> activeZones = new CopyOnWriteArrayList<>();

    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        if (!(event.getEntity().level() instanceof ServerLevel serverLevel))
            return;

        // WICHTIG: Verhindere, dass Schaden, der durch die Atemwolke entsteht, eine neue Wolke in einer Kettenreaktion verursacht!
        if (event.getSource().is(DamageTypes.INDIRECT_MAGIC)) {
            return;
        }

        if (event.getSource().getEntity() instanceof Player player) {
            Entity directEntity = event.getSource().getDirectEntity();

            // Counts melee hits and hits from the player's projectiles.
            if (directEntity == player || directEntity instanceof Projectile) {
                int mainLevel = AffixHelper.getAffixLevel(player.getMainHandItem(), "just_in_blacksmith:dragon_breath");
                int offLevel = AffixHelper.getAffixLevel(player.getOffhandItem(), "just_in_blacksmith:dragon_breath");

                // The higher level of the two hands wins; the levels are not added.
                int affixLevel = Math.max(mainLevel, offLevel);

                if (affixLevel > 0) {
                    LivingEntity target = event.getEntity();

                    float radius = 1.5F + (affixLevel * 1.0F); // Radius wächst mit dem Level
                    int durationTicks = 60 + (affixLevel * 20); // 3s + 1s pro Level
                    // Example for level 1: radius 2.5, 80 ticks and 3 damage per pulse. Level 3
                    // gives radius 4.5, 120 ticks and 9 damage.
                    float damagePerTick = 3.0F * affixLevel;

                    // Every qualifying hit adds a new zone, so repeated hits stack overlapping
                    // clouds.
                    activeZones.add(new BreathZone(
                            serverLevel,
                            target.getX(),
                            target.getY(), // Cloud bleibt auf Bodenhöhe
                            target.getZ(),
                            player,
                            radius,
                            damagePerTick,
                            durationTicks));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel))
            return;

        for (BreathZone zone : activeZones) {
            if (zone.level != serverLevel)
                continue;

            // A level-1 zone with 80 ticks reaches 70, 60, … 0, so it pulses 8 times before
            // removal.
            zone.ticks--;

            // Partikel-Effekt zeichnen
            // Erzeugt bei hohen Leveln dickeren Nebel
            int particleCount = (int) (zone.radius * 4.0F);
            serverLevel.sendParticles(
                    ParticleTypes.DRAGON_BREATH,
                    zone.x,
                    zone.y + 0.2,
                    zone.z,
                    particleCount,
                    zone.radius * 0.5,
                    0.1,
                    zone.radius * 0.5,
                    0.02);

            // Alle 10 Ticks (0.5 Sekunden) Schaden austeilen
            if (zone.ticks % 10 == 0) {
                // Spans the radius on x and z, and from 0.5 below to 1.5 above the zone's y.
                AABB box = new AABB(
                        zone.x - zone.radius,
                        zone.y - 0.5,
                        zone.z - zone.radius,
                        zone.x + zone.radius,
                        zone.y + 1.5, // Etwas über Bodenhöhe
                        zone.z + zone.radius);

                List<LivingEntity> targets = serverLevel.getEntitiesOfClass(LivingEntity.class, box);

                for (LivingEntity target : targets) {
                    if (target != zone.owner) {
                        // Stelle sicher, dass die Entity innerhalb des Radius ist (rund statt quadratisch)
                        double dx = target.getX() - zone.x;
                        double dz = target.getZ() - zone.z;
                        if ((dx * dx) + (dz * dz) <= (zone.radius * zone.radius)) {
                            // The damage source carries the owner, so the life steal handler heals
                            // the owner from cloud damage too.
                            target.hurt(serverLevel.damageSources().indirectMagic(zone.owner, zone.owner), zone.damage);
                        }
                    }
                }
            }
        }

        // Abgelaufene Zonen entfernen
        activeZones.removeIf(z -> z.ticks <= 0);
    }
}
