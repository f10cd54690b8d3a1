/*
 * Each call copies the heal reduction amplifier into persistent data under healreduation_mount and
 * removes the instant health, saturation and regeneration effects.
 */
package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMobEffects;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class HealReductionOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Amplifier 0 is the first level, so it is stored the same as having no effect; non-living
		// entities also store 0.
		entity.getPersistentData().putDouble("healreduation_mount",
				(entity instanceof LivingEntity _livEnt5 && _livEnt5.hasEffect(JustInBlacksmithModMobEffects.HEAL_REDUCTION))
						? _livEnt5.getEffect(JustInBlacksmithModMobEffects.HEAL_REDUCTION).getAmplifier()
						: 0);
		if (entity instanceof LivingEntity _entity) {
			_entity.removeEffect(MobEffects.HEAL);
		}
		if (entity instanceof LivingEntity _entity) {
			_entity.removeEffect(MobEffects.SATURATION);
		}
		if (entity instanceof LivingEntity _entity) {
			_entity.removeEffect(MobEffects.REGENERATION);
		}
	}
}
