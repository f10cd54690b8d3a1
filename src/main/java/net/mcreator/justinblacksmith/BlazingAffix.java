/*
 * On the server, after a player's hit lands, this sets the target on fire when either held item
 * has the blazing affix. The duration uses the higher of the two hands' levels. Only melee hits,
 * where the player is the direct entity, and projectile hits count.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class BlazingAffix {

    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        if (!(event.getEntity().level() instanceof ServerLevel serverLevel)) return;
        if (!(event.getSource().getEntity() instanceof Player player)) return;

        // 确保伤害来源是近战攻击或直接由箭矢等投射物造成
        Entity directEntity = event.getSource().getDirectEntity();
        if (directEntity != player && !(directEntity instanceof Projectile)) return;

        int mainLevel = AffixHelper.getAffixLevel(player.getMainHandItem(), "just_in_blacksmith:blazing");
        int offLevel = AffixHelper.getAffixLevel(player.getOffhandItem(), "just_in_blacksmith:blazing");
        // The levels are not added together. Main hand 2 and off hand 1 give level 2.
        int affixLevel = Math.max(mainLevel, offLevel);

        if (affixLevel > 0) {
            LivingEntity target = event.getEntity();

            // 火焰持续时间：基础2秒，每级额外增加2秒
            float fireSeconds = 2.0f + (affixLevel * 2.0f);
            target.igniteForSeconds(fireSeconds);
        }
    }
}
