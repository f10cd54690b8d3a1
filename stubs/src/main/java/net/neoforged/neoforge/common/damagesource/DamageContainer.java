// Stand-in for NeoForge 21.1's net.neoforged.neoforge.common.damagesource.DamageContainer, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

/** The damage of one hurt call, as it goes through the damage events. */
public class DamageContainer {
	private final DamageSource source;
	private float newDamage;

	public DamageContainer(DamageSource source, float originalDamage) {
		this.source = source;
		this.newDamage = originalDamage;
	}

	public DamageSource getSource() {
		return source;
	}

	public float getNewDamage() {
		return newDamage;
	}

	public void setNewDamage(float damage) {
		this.newDamage = damage;
	}
}
