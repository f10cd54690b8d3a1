/*
 * A harmful status effect that runs the heal-reduction procedure on the affected entity during
 * each tick it is applied, then returns the base class's tick result.
 */
package net.mcreator.justinblacksmith.potion;

import net.mcreator.justinblacksmith.procedures.HealReductionOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HealReductionMobEffect extends MobEffect {
    public HealReductionMobEffect() {
        super(MobEffectCategory.HARMFUL, -11245745);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        HealReductionOnEffectActiveTickProcedure.execute(entity);
        return super.applyEffectTick(entity, amplifier);
    }

    /**
     * Returning true for any duration and amplifier makes applyEffectTick run on every tick, not
     * on a spaced schedule.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
