/*
 * Gives items with the ender pearl affix a store of teleport energy and spends it to move the
 * owning server player. Energy lives in the shared static energyMap, keyed by the UUID that
 * AffixEnergyUIManager.getOrAssignUUID ties to each stack. The player-tick handler creates and
 * refills these entries. The damage and projectile-impact handlers read an entry, take 3 energy
 * and call executeTeleport. An entry exists only after a tick has seen the stack, so a hit with a
 * stack that has no entry yet does nothing.
 */
package net.mcreator.justinblacksmith;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class EnderPearlAffix {
    /**
     * Mutable per-stack record: ticks counts up toward the next point of energy and is reset each
     * time it reaches 40.
     */
    public static class EnergyData {
        public int energy;
        public int maxEnergy;
        public int ticks;

        /**
         * processItemEnergy passes the cap as startEnergy, so a new entry starts full.
         */
        public EnergyData(int startEnergy, int maxEnergy) {
            this.energy = startEnergy;
            this.maxEnergy = maxEnergy;
            this.ticks = 0;
        }
    }

    // 全局词条能量状态记录池
    public static final Map<UUID, EnergyData> energyMap = new ConcurrentHashMap<>();

    // 1. 监听玩家每游戏刻，恢复和管理玩家背包内物品的传送能量
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server players are handled, so the map is only changed on the server side.
        if (event.getEntity() instanceof ServerPlayer player) {
            // 遍历检查玩家的整个背包（含盔甲与副手）
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!stack.isEmpty()) {
                    processItemEnergy(stack);
                }
            }
        }
    }

    /**
     * Example: an affix level of 2 gives a cap of 20. If the level later drops to 1, the cap
     * becomes 10 and stored energy above 10 is cut down to 10. The stack regains one point every
     * 40 ticks until it reaches the cap.
     */
    private static void processItemEnergy(ItemStack stack) {
        // 检查物品是否拥有末影珍珠词条
        int affixLevel = AffixHelper.getAffixLevel(stack, "just_in_blacksmith:ender_pearl");
        if (affixLevel > 0) {
            UUID id = AffixEnergyUIManager.getOrAssignUUID(stack);
            int maxEnergy = affixLevel * 10; // 词条等级 * 10 点最大能量上限

            EnergyData data = energyMap.computeIfAbsent(id, k -> new EnergyData(maxEnergy, maxEnergy));
            data.maxEnergy = maxEnergy; // 动态调整最大能量（如果词条等级发生了变化）
            
            // 防止越界能量溢出
            if (data.energy > maxEnergy) {
                data.energy = maxEnergy;
            }

            // 每 40 游戏刻（约 2 秒）恢复 1 点传送能量
            data.ticks++;
            // The counter still wraps when energy is already full, so a point spent just after a
            // wrap waits up to 40 more ticks.
            if (data.ticks >= 40) {
                data.ticks = 0;
                if (data.energy < maxEnergy) {
                    data.energy++;
                }
            }
        }
    }

    // 2. 监听物品施放者造成伤害，在目标背后传送（近战武器与弓箭均可触发）
    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        // The attacker must be a server player in a server level. Damage from mobs or other
        // sources is ignored.
        if (event.getEntity().level() instanceof ServerLevel serverLevel && event.getSource().getEntity() instanceof ServerPlayer player) {
            // For melee the direct entity is the player; for ranged attacks it is the projectile
            // itself.
            Entity directEntity = event.getSource().getDirectEntity();
            // 如果是玩家近战攻击，或者玩家射出的远程弹射物打中了敌人
            if (directEntity == player || directEntity instanceof Projectile) {
                // 尝试获取当前主手拿着的物品
                ItemStack activeStack = player.getMainHandItem();
                // The main hand is checked first and the offhand only if the main hand has no
                // affix. For projectiles this is the hand content when the hit lands, not the item
                // that fired the shot.
                int affixLevel = AffixHelper.getAffixLevel(activeStack, "just_in_blacksmith:ender_pearl");
                if (affixLevel <= 0) {
                    activeStack = player.getOffhandItem(); // 如果主手没有，检查副手
                    affixLevel = AffixHelper.getAffixLevel(activeStack, "just_in_blacksmith:ender_pearl");
                }

                if (affixLevel > 0) {
                    UUID id = AffixEnergyUIManager.getOrAssignUUID(activeStack);
                    // No entry means the tick handler has not yet processed this stack, so nothing
                    // happens and no sound plays.
                    if (energyMap.containsKey(id)) {
                        LivingEntity target = event.getEntity();
                        int cost = 3; // 每次传送到敌人背后消耗 3 点传送能量

                        EnergyData data = energyMap.get(id);
                        if (data.energy >= cost) {
                            // 获取目标当前水平朝向，向其身后偏移 1.5 方块
                            Vec3 lookVec = Vec3.directionFromRotation(0.0F, target.getYRot());
                            double targetX = target.getX() - lookVec.x * 1.5;
                            double targetY = target.getY();
                            double targetZ = target.getZ() - lookVec.z * 1.5;

                            // 只在目的地有空间时传送并消耗能量
                            if (serverLevel.noCollision(player, player.getBoundingBox().move(targetX - player.getX(), targetY - player.getY(), targetZ - player.getZ()))) {
                                data.energy -= cost;
                                executeTeleport(player, serverLevel, targetX, targetY, targetZ, target);
                            }
                        } else {
                            // 能量不足，传送失败，只播放微弱的嗡鸣提示
                            serverLevel.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_HURT, net.minecraft.sounds.SoundSource.PLAYERS, 0.5F, 0.5F);
                        }
                    }
                }
            }
        }
    }

    // 3. 监听远程投掷物砸中方块时，传送施放者到砸中的位置
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Only block hits are handled here. Projectiles that hit entities go through the damage
        // handler instead.
        if (event.getRayTraceResult().getType() == HitResult.Type.BLOCK && event.getProjectile().getOwner() instanceof ServerPlayer player) {
            // 检查主手或副手物品是否拥有末影珍珠词条
            ItemStack activeStack = player.getMainHandItem();
            int affixLevel = AffixHelper.getAffixLevel(activeStack, "just_in_blacksmith:ender_pearl");
            if (affixLevel <= 0) {
                activeStack = player.getOffhandItem();
                affixLevel = AffixHelper.getAffixLevel(activeStack, "just_in_blacksmith:ender_pearl");
            }

            if (affixLevel > 0) {
                UUID id = AffixEnergyUIManager.getOrAssignUUID(activeStack);
                if (energyMap.containsKey(id)) {
                    // The BLOCK type check above is what lets this cast hold.
                    net.minecraft.world.phys.BlockHitResult blockHit = (net.minecraft.world.phys.BlockHitResult) event.getRayTraceResult();
                    // relative() steps to the neighbour on the struck face. Hitting the top of the
                    // block at (5, 63, 5) gives (5, 64, 5), and the bottom centre of that block is
                    // (5.5, 64, 5.5).
                    BlockPos targetPos = blockHit.getBlockPos().relative(blockHit.getDirection());
                    Vec3 centerPos = Vec3.atBottomCenterOf(targetPos);

                    int cost = 3;
                    EnergyData data = energyMap.get(id);
                    if (data.energy >= cost) {
                        data.energy -= cost;
                        // 执行传送，保留面向方向不变
                        executeTeleport(player, (ServerLevel) player.level(), centerPos.x, centerPos.y, centerPos.z, null);
                        // 销毁砸中方块的投射物
                        event.getProjectile().discard();
                    } else {
                        // 能量不足，播放受击音
                        player.level().playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_HURT, net.minecraft.sounds.SoundSource.PLAYERS, 0.5F, 0.5F);
                    }
                }
            }
        }
    }

    /**
     * 核心执行逻辑与粒子特效
     */
    private static void executeTeleport(ServerPlayer player, ServerLevel level, double x, double y, double z, LivingEntity lookTarget) {
        // 生成传送前的传送点紫色虚空粒子特效
        spawnPortalParticles(level, player.position());

        // 有目标时，传送后朝向目标
        float yRot = player.getYRot();
        float xRot = player.getXRot();

        // The angles point from the player's eye at the destination to the target's eye. Yaw is
        // atan2 minus 90 degrees, so a target straight along +Z (dX 0, dZ 1) gives yaw 0. Pitch is
        // negative when the target's eye is higher.
        if (lookTarget != null) {
            double dX = lookTarget.getX() - x;
            double dY = lookTarget.getEyeY() - (y + player.getEyeHeight());
            double dZ = lookTarget.getZ() - z;
            double horizDist = Math.sqrt(dX * dX + dZ * dZ);
            yRot = (float)(Math.atan2(dZ, dX) * (180.0F / Math.PI)) - 90.0F;
            xRot = (float)-(Math.atan2(dY, horizDist) * (180.0F / Math.PI));
        }

        // 传送
        player.teleportTo(level, x, y, z, Collections.emptySet(), yRot, xRot);

        // 生成传送后的紫色虚空粒子特效
        spawnPortalParticles(level, new Vec3(x, y, z));

        // 播放末影人传送音效
        level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Particles are centred one block above the given feet position, spread 0.5/1.0/0.5 on x/y/z,
     * with speed 0.1.
     */
    private static void spawnPortalParticles(ServerLevel level, Vec3 pos) {
        // 在玩家半身高度，向外喷射 60 个紫色虚空传送门粒子
        level.sendParticles(
                ParticleTypes.PORTAL,
                pos.x,
                pos.y + 1.0,
                pos.z,
                60,
                0.5, 1.0, 0.5,
                0.1
        );
    }
}
