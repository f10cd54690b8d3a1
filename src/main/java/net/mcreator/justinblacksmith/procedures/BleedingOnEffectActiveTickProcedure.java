/*
 * Each tick of the bleeding effect, the entity may take generic damage, with both the chance and
 * the amount scaled by the effect level.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class BleedingOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(JustInBlacksmithModMobEffects.BLEEDING)) {
			// Amplifier 0 means level 1, so amplifier 2 gives level 3: a 3% chance per call to
			// deal 3 damage.
			int effect_level = _livEnt.getEffect(JustInBlacksmithModMobEffects.BLEEDING).getAmplifier() + 1;
			if (Math.random() < 0.01 * effect_level) {
				if (entity instanceof LivingEntity _entity)
					_entity.hurt(entity.damageSources().generic(), effect_level);
			}
		}
	}
}
