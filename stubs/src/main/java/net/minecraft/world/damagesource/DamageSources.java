// Stand-in for Minecraft 1.21.1's net.minecraft.world.damagesource.DamageSources, written from Just In Blacksmith's calls; not Mojang's code.
// The game reads the damage types from the level's registries; the stand-in keeps the few it uses itself.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	private final Map<ResourceKey<DamageType>, Holder<DamageType>> types = new HashMap<>();

	public DamageSources() {
		add(DamageTypes.GENERIC, "generic", 0.0F);
		add(DamageTypes.ON_FIRE, "onFire", 0.0F);
		add(DamageTypes.MAGIC, "magic", 0.0F);
		add(DamageTypes.INDIRECT_MAGIC, "indirectMagic", 0.0F);
		add(DamageTypes.PLAYER_ATTACK, "player", 0.1F);
		add(DamageTypes.ARROW, "arrow", 0.1F);
		add(DamageTypes.EXPLOSION, "explosion", 0.1F);
		add(DamageTypes.PLAYER_EXPLOSION, "explosion.player", 0.1F);
	}

	private void add(ResourceKey<DamageType> key, String msgId, float exhaustion) {
		types.put(key, Holder.direct(new DamageType(msgId, exhaustion)));
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
		// A key other than the eight added above gives a source with a null type, which fails only
		// once its type is read; the game throws when making the source.
		return new DamageSource(types.get(key), key, directEntity, causingEntity);
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
		return source(key, entity, entity);
	}

	public DamageSource source(ResourceKey<DamageType> key) {
		return source(key, null, null);
	}

	public DamageSource generic() {
		return source(DamageTypes.GENERIC);
	}

	public DamageSource onFire() {
		return source(DamageTypes.ON_FIRE);
	}

	public DamageSource indirectMagic(Entity directEntity, Entity causingEntity) {
		return source(DamageTypes.INDIRECT_MAGIC, directEntity, causingEntity);
	}

	public DamageSource playerAttack(Player player) {
		return source(DamageTypes.PLAYER_ATTACK, player);
	}

	public DamageSource arrow(AbstractArrow arrow, Entity owner) {
		return source(DamageTypes.ARROW, arrow, owner);
	}

	public DamageSource explosion(Entity directEntity, Entity causingEntity) {
		return source(causingEntity instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, directEntity, causingEntity);
	}
}
