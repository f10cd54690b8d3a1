/*
 * Makes a visible entity glow dark aqua on the server by putting it on a shared scoreboard team
 * and applying a short Glowing effect. The outline takes its color from the team.
 */
package net.mcreator.justinblacksmith.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class ResonanceOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.isInvisible() || entity.level().isClientSide()) {
			return;
		}
		// Server side: color the glow by putting the entity on a team
		Scoreboard scoreboard = entity.level().getScoreboard();
		// Get or create the team
		PlayerTeam glowTeam = scoreboard.getPlayerTeam("resonance_glow");
		// The color is set only when the team is first created, so an existing team keeps whatever
		// color it has.
		if (glowTeam == null) {
			glowTeam = scoreboard.addPlayerTeam("resonance_glow");
			glowTeam.setColor(ChatFormatting.DARK_AQUA);
		}

		scoreboard.addPlayerToTeam(entity.getScoreboardName(), glowTeam);
		// The effect lasts 5 ticks at amplifier 0 with no ambient flag and no particles, so the
		// glow fades unless this runs again.
		if (entity instanceof LivingEntity _entity)
			_entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 5, 0, false, false));
	}
}
