/*
 * On the server, this raises damage dealt by a player whose main-hand item carries the
 * absolute_hardness affix. It adds 1.5% of the current damage per armor point of the target before
 * the hit is applied. The affix level only switches the effect on and does not scale it.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class AbsoluteHardnessAffix {
    @SubscribeEvent
    public static void onDamagePre(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();
        if (!(target.level() instanceof ServerLevel)) return;

        if (!(event.getSource().getEntity() instanceof Player player)) return;

        ItemStack mainHand = player.getMainHandItem();
        int affixLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:absolute_hardness");

        if (affixLevel > 0) {
            int armor = target.getArmorValue();
            if (armor > 0) {
                // Increase damage by 1.5% per point of the target's armor
                float originalDamage = event.getNewDamage();
                // Example: 10 damage against 20 armor gives 10 * 0.3 = 3 bonus, so 13 total. The
                // bonus has no cap, so 67 armor more than doubles the hit.
                float piercingBonus = originalDamage * (armor * 0.015f);
                event.setNewDamage(originalDamage + piercingBonus);
            }
        }
    }
}
