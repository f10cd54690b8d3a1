package net.mcreator.justinblacksmith.procedures;

import net.minecraft.world.entity.Entity;

public class HealReductionEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("healreduation_mount", 0);
	}
}
