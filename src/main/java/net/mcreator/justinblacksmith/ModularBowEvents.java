/*
 * Applies a modular bow or crossbow's stats to the arrows it fires. onArrowLoose scales a modular
 * bow's charge before the arrow is made; onArrowJoin then catches each arrow entering the level,
 * finds the modular weapon in the owning player's hands, re-aims it with a velocity multiplier and
 * reworks its base damage, tagging it so this happens once.
 */
package net.mcreator.justinblacksmith;

import net.mcreator.justinblacksmith.item.ModularBowItem;
import net.mcreator.justinblacksmith.item.ModularCrossbowItem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class ModularBowEvents {

    @SubscribeEvent
    public static void onArrowLoose(net.neoforged.neoforge.event.entity.player.ArrowLooseEvent event) {
        ItemStack bow = event.getBow();
        if (bow.getItem() instanceof ModularBowItem) {
            float speedMultiplier = ModularBowItem.getDrawSpeedMultiplier(bow);
            int originalCharge = event.getCharge();
            // Truncates toward zero: a charge of 15 at multiplier 1.5 becomes 22.
            int modifiedCharge = (int)(originalCharge * speedMultiplier);
            event.setCharge(modifiedCharge);
        }
    }

    @SubscribeEvent
    public static void onArrowJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof AbstractArrow arrow) {
            // The jib_modified tag stays on the arrow, so an arrow that joins the level again is
            // not boosted twice.
            if (arrow.getTags().contains("jib_modified")) return;

            if (arrow.getOwner() instanceof Player player) {

                ItemStack weapon = player.getMainHandItem();
                boolean isBow = weapon.getItem() instanceof ModularBowItem;
                boolean isCrossbow = weapon.getItem() instanceof ModularCrossbowItem;

                // Main hand is checked first; the off hand is used only if the main hand holds
                // neither modular weapon.
                if (!isBow && !isCrossbow) {
                    weapon = player.getOffhandItem();
                    isBow = weapon.getItem() instanceof ModularBowItem;
                    isCrossbow = weapon.getItem() instanceof ModularCrossbowItem;
                }

                if (isBow || isCrossbow) {
                    arrow.addTag("jib_modified");

                    float powerBonus = isBow ? ModularBowItem.getShootPowerBonus(weapon) : ModularCrossbowItem.getShootPowerBonus(weapon);

                    // Calculate the new maximum velocity
                    double speedBoost = isBow ?
                            ModularBowItem.getArrowVelocityMultiplier(weapon) :
                            ModularCrossbowItem.getArrowVelocityMultiplier(weapon);

                    Vec3 originalMotion = arrow.getDeltaMovement();
                    float newVelocity = (float) (originalMotion.length() * speedBoost);

                    float inaccuracy = isCrossbow ? 0.1f : 0.2f;
                    // shoot keeps the current direction, sets the speed to the boosted length and
                    // adds random spread, narrower for crossbows.
                    arrow.shoot(originalMotion.x, originalMotion.y, originalMotion.z, newVelocity, inaccuracy);

                    // Example: base 2.0, bonus 1.0, speed boost 1.5 gives (3.0 × 0.5) / 1.5 = 1.0.
                    double finalDamage = ((arrow.getBaseDamage() + powerBonus) * 0.5) / speedBoost;
                    arrow.setBaseDamage(finalDamage);
                }
            }
        }
    }
}
