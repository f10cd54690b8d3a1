package net.mcreator.justinblacksmith.procedures;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModMobEffects;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class HealReductionOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("healreduation_mount",
				(entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(JustInBlacksmithModMobEffects.HEAL_REDUCTION.get()))
						? _livEnt5.m_21124_(JustInBlacksmithModMobEffects.HEAL_REDUCTION.get()).m_19564_()
						: 0);
		if (entity instanceof LivingEntity _entity) {
			_entity.m_21195_(MobEffects.f_19601_);
		}
		if (entity instanceof LivingEntity _entity) {
			_entity.m_21195_(MobEffects.f_19618_);
		}
		if (entity instanceof LivingEntity _entity) {
			_entity.m_21195_(MobEffects.f_19605_);
		}
	}
}
