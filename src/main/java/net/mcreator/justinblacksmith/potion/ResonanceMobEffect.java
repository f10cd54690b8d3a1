/*
 * Harmful effect that hands the affected entity to ResonanceOnEffectActiveTickProcedure on each
 * tick, then lets the base MobEffect tick give the result.
 */
package net.mcreator.justinblacksmith.potion;

import net.mcreator.justinblacksmith.procedures.ResonanceOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ResonanceMobEffect extends MobEffect {
	public ResonanceMobEffect() {
		super(MobEffectCategory.HARMFUL, -16733526);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// True whatever the duration or amplifier, so the procedure runs every tick.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		ResonanceOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
