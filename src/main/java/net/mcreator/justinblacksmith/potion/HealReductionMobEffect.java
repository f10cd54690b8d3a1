package net.mcreator.justinblacksmith.potion;

import net.mcreator.justinblacksmith.procedures.HealReductionEffectExpiresProcedure;
import net.mcreator.justinblacksmith.procedures.HealReductionOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class HealReductionMobEffect extends MobEffect {
    public HealReductionMobEffect() {
        super(MobEffectCategory.HARMFUL, -11245745);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        HealReductionOnEffectActiveTickProcedure.execute(entity);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        HealReductionEffectExpiresProcedure.execute(entity);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
