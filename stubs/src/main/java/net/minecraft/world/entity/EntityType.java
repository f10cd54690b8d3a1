// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.EntityType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	/**
	 * This stub registers only these four types.
	 */
	public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F, 1.62F);
	public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5F, 0.5F, 0.13F);
	public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F, 0.2125F);
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6F, 1.95F, 1.74F);

	private final EntityFactory<T> factory;
	private final float width;
	private final float height;
	private final float eyeHeight;
	private String descriptionId;

	private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height, float eyeHeight) {
		EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), new EntityType<>(factory, width, height, eyeHeight));
		type.descriptionId = "entity.minecraft." + name;
		return type;
	}

	/**
	 * This stub checks no feature flag, while the game gives null when the type is not enabled in
	 * the level.
	 */
	public T create(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	float getEyeHeight() {
		return eyeHeight;
	}

	public String getDescriptionId() {
		return descriptionId;
	}

	@Override
	public String toString() {
		return descriptionId;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
