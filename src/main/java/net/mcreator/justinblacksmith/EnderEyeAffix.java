/*
 * Gives items with the ender_eye affix a stock of energy that is spent to teleport struck targets
 * away. Each affixed item in a server player's inventory has an entry in the shared static
 * energyMap, keyed by a UUID from AffixEnergyUIManager. The player tick refills that entry by one
 * point every 40 ticks, up to 10 per affix level. When the player hits something directly or with
 * a projectile, the main-hand item (or else the off-hand item) pays 3 energy for a random teleport
 * of the target. The cost is charged only if one of up to 16 attempts succeeds.
 */
package net.mcreator.justinblacksmith;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class EnderEyeAffix {

    /**
     * Per-item energy state, changed in place by both handlers.
     */
    public static class EnergyData {
        public int energy;
        public int maxEnergy;
        /**
         * Number of ticks since the last regeneration point; reset to 0 at 40.
         */
        public int ticks;

        public EnergyData(int startEnergy, int maxEnergy) {
            this.energy = startEnergy;
            this.maxEnergy = maxEnergy;
            this.ticks = 0;
        }
    }

    /**
     * Keyed per item UUID, so two affixed items in one inventory keep separate pools.
     */
    public static final Map<UUID, EnergyData> energyMap = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        // Alle Items durchlaufen, um ihre Energie zu regenerieren
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                processItemEnergy(stack);
            }
        }
    }

    private static void processItemEnergy(ItemStack stack) {
        int affixLevel = AffixHelper.getAffixLevel(stack, "just_in_blacksmith:ender_eye");
        if (affixLevel > 0) {
            UUID id = AffixEnergyUIManager.getOrAssignUUID(stack);

            // Example: level 2 gives 20 maximum energy, and a new entry starts full.
            int maxEnergy = 10 * affixLevel;

            EnergyData data = energyMap.computeIfAbsent(id, k -> new EnergyData(maxEnergy, maxEnergy));
            // The maximum follows the current affix level, and stored energy is clamped down if
            // the level has dropped.
            data.maxEnergy = maxEnergy;
            if (data.energy > maxEnergy) {
                data.energy = maxEnergy;
            }

            // Refilling 20 maximum energy from empty takes 20 × 40 = 800 ticks.
            data.ticks++;
            if (data.ticks >= 40) { // 2 Sekunden = 40 Ticks
                data.ticks = 0;
                if (data.energy < data.maxEnergy) {
                    data.energy++;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        if (!(event.getEntity().level() instanceof ServerLevel serverLevel))
            return;

        if (!(event.getSource().getEntity() instanceof ServerPlayer player))
            return;

        Entity directEntity = event.getSource().getDirectEntity();
        if (directEntity == player || directEntity instanceof Projectile) {
            // The main hand wins; the off hand is used only when the main-hand item lacks the
            // affix.
            ItemStack activeStack = player.getMainHandItem();
            int affixLevel = AffixHelper.getAffixLevel(activeStack, "just_in_blacksmith:ender_eye");
            if (affixLevel <= 0) {
                activeStack = player.getOffhandItem();
                affixLevel = AffixHelper.getAffixLevel(activeStack, "just_in_blacksmith:ender_eye");
            }

            if (affixLevel > 0) {
                UUID id = AffixEnergyUIManager.getOrAssignUUID(activeStack);
                // Only items the tick handler has already processed have an entry; without one, no
                // teleport happens.
                if (energyMap.containsKey(id)) {
                    LivingEntity target = event.getEntity();

                    int cost = 3;
                    EnergyData data = energyMap.get(id);

                    if (data.energy >= cost) {
                        // Versuch zu teleportieren
                        boolean teleported = false;

                        // Store old pos to spawn particles at
                        double oldX = target.getX();
                        double oldY = target.getY();
                        double oldZ = target.getZ();

                        // Versuche bis zu 16 Mal eine zufällige Position innerhalb von
                        // 20 Blöcken zu finden
                        for (int i = 0; i < 16; i++) {
                            // Offsets are up to ±20 blocks on x and z, and -8 to +7 blocks on y.
                            double targetX = target.getX() + (serverLevel.random.nextDouble() - 0.5) * 40.0;
                            double targetY = target.getY() + (serverLevel.random.nextInt(16) - 8);
                            double targetZ = target.getZ() + (serverLevel.random.nextDouble() - 0.5) * 40.0;

                            // Versuche zu teleportieren (Minecraft überprüft automatisch auf Kollisionen)
                            // Wenn `true`, hat der Teleport funktioniert
                            if (target.randomTeleport(targetX, targetY, targetZ, true)) {
                                teleported = true;
                                break;
                            }
                        }

                        // Energie wird nur bei erfolgreichem Teleport verbraucht
                        if (teleported) {
                            data.energy -= cost;
                            // Particles mark where the target stood before it moved.
                            spawnPortalParticles(serverLevel, new Vec3(oldX, oldY, oldZ));
                        }
                    }
                }
            }
        }
    }

    private static void spawnPortalParticles(ServerLevel level, Vec3 pos) {
        // Sends 60 portal particles centered one block above the given position.
        level.sendParticles(
                ParticleTypes.PORTAL,
                pos.x, pos.y + 1.0, pos.z,
                60,
                0.5, 1.0, 0.5,
                0.1);
    }
}
