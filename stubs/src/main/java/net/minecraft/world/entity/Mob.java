// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.Mob, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}
}
