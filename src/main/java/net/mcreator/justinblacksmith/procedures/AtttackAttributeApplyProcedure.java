/*
 * Adds critical hits and life steal to attacks, driven by stats stored on the attacker's held
 * stack under the same keys that the attribute procedure turns into modifiers. The event handler
 * passes the target, its level and position, and the damage source's entity to execute. A random
 * roll against crit_chance picks the branch. A crit plays a sound, spawns particles, deals extra
 * damage to the target and heals from that amount; otherwise the heal is computed from plain
 * attack damage. Both heals subtract a share of the target's stored heal-reduction amount and are
 * capped at the attacker's maximum health.
 */
package net.mcreator.justinblacksmith.procedures;

import javax.annotation.Nullable;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class AtttackAttributeApplyProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		// The event and its entity are checked before any field is read, and the attacker is
		// checked later in execute.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * Entry point with no event. The event is never read inside execute, so this behaves the same
	 * as the handler path.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// An attack with no attacking entity reaches here with a null sourceentity and is ignored.
		if (entity == null || sourceentity == null)
			return;
		// crit_chance is a percentage, so a value of 25 passes when Math.random() is below 0.25.
		if (Math.random() < (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("crit_chance")) / 100) {
			// The server and the client each use their own sound call, so the crit sound plays in
			// either context.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Thirty particles of the mod's crit type spread around the target's position, and
			// only a server level can send them.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(JustInBlacksmithModParticleTypes.CRIT.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 30, 1, 1.7, 1, 0.1);
			// Critical hit: extra damage from crit damage plus a flat 20% of attack damage, scaled by armor break
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)),
					(float) ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("crit_damage")) / 100
							* ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() + 0.2 * ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
							+ ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_())
							* (1 + (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("break_armor")) / 100));
			// With attack damage 10, crit_damage 50 and break_armor 20, the extra hit is (5 + 2 +
			// 10) × 1.2 = 20.4. Life steal runs only if the stack holds life_steal and the
			// attacker is not at full health. That amount, recomputed here and multiplied by
			// life_steal/100, is added to the attacker's health, so life_steal 10 gives 2.04. The
			// target's healreduation_mount × 10 / 100 is then subtracted, so a value of 3 takes
			// off 0.3.
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128441_("life_steal")
					&& (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) != (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) {
				// Life steal heals the attacker by a share of the damage, lessened by heal reduction
				if (sourceentity instanceof LivingEntity) {
					((LivingEntity) sourceentity).m_21153_((float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
							+ ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("crit_damage")) / 100
									* ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_() + 0.2 * ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_()
									+ ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_())
									* (1 + (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("break_armor")) / 100)
									* (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("life_steal")) / 100
									- ((entity.getPersistentData().m_128459_("healreduation_mount")) * 10) / 100));
				}
				// Cap health at max health
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) {
					if (sourceentity instanceof LivingEntity) {
						((LivingEntity) sourceentity).m_21153_(sourceentity instanceof LivingEntity _livEntMaxHP ? _livEntMaxHP.m_21233_() : -1);
					}
				}
			}
		} else {
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128441_("life_steal")
					&& (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) != (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) {
				// Without a crit, the heal uses plain attack damage scaled by break_armor. Attack
				// 10, break_armor 20 and life_steal 10 give 10 × 1.2 × 0.1 = 1.2 before the
				// heal-reduction subtraction.
				if (sourceentity instanceof LivingEntity) {
					((LivingEntity) sourceentity).m_21153_((float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + (((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_).m_22135_())
							* (1 + (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("break_armor")) / 100)
							* (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128459_("life_steal")) / 100
							- ((entity.getPersistentData().m_128459_("healreduation_mount")) * 10) / 100));
				}
				// As in the crit branch, health that the heal pushes above maximum is set back to
				// maximum.
				if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) {
					if (sourceentity instanceof LivingEntity) {
						((LivingEntity) sourceentity).m_21153_(sourceentity instanceof LivingEntity _livEntMaxHP ? _livEntMaxHP.m_21233_() : -1);
					}
				}
			}
		}
	}
}
