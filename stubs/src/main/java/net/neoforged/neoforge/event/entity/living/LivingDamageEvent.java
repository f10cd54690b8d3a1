// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.entity.living.LivingDamageEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

/** Pre: just before health is lowered, damage still changeable (0 or less hurts nothing). Post: after, read-only. */
public abstract class LivingDamageEvent extends LivingEvent {
	protected LivingDamageEvent(LivingEntity entity) {
		super(entity);
	}

	public static class Pre extends LivingDamageEvent {
		private final DamageContainer container;

		public Pre(LivingEntity entity, DamageContainer container) {
			super(entity);
			this.container = container;
		}

		public DamageContainer getContainer() {
			return container;
		}

		public DamageSource getSource() {
			return container.getSource();
		}

		public float getNewDamage() {
			return container.getNewDamage();
		}

		public void setNewDamage(float newDamage) {
			container.setNewDamage(newDamage);
		}
	}

	public static class Post extends LivingDamageEvent {
		private final DamageSource source;
		private final float newDamage;

		public Post(LivingEntity entity, DamageContainer container) {
			super(entity);
			this.source = container.getSource();
			this.newDamage = container.getNewDamage();
		}

		public DamageSource getSource() {
			return source;
		}

		public float getNewDamage() {
			return newDamage;
		}
	}
}
