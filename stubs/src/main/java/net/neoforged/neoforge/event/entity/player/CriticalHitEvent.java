// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.entity.player.CriticalHitEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Fired on every player melee attack; the multiplier applies only if the hit ends up critical. */
public class CriticalHitEvent extends PlayerEvent {
	private final Entity target;
	private final boolean vanillaCritical;
	private float damageMultiplier;
	private boolean criticalHit;

	public CriticalHitEvent(Player player, Entity target, float dmgMultiplier, boolean isCriticalHit) {
		super(player);
		this.target = target;
		this.damageMultiplier = dmgMultiplier;
		this.criticalHit = this.vanillaCritical = isCriticalHit;
	}

	public Entity getTarget() {
		return target;
	}

	public float getDamageMultiplier() {
		return damageMultiplier;
	}

	public void setDamageMultiplier(float dmgMultiplier) {
		if (dmgMultiplier < 0)
			throw new UnsupportedOperationException("Attempted to set a negative damage multiplier: " + dmgMultiplier);
		this.damageMultiplier = dmgMultiplier;
	}

	public boolean isCriticalHit() {
		return criticalHit;
	}

	public void setCriticalHit(boolean isCriticalHit) {
		this.criticalHit = isCriticalHit;
	}

	public boolean isVanillaCritical() {
		return vanillaCritical;
	}
}
