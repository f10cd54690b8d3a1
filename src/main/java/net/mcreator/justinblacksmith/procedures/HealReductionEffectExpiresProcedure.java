/*
 * Resets the stored heal reduction amount to 0, so later reads of that key see none.
 */
package net.mcreator.justinblacksmith.procedures;

import net.minecraft.world.entity.Entity;

public class HealReductionEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putDouble("healreduation_mount", 0);
	}
}
