// Stand-in for Minecraft 1.21.1's net.minecraft.core.Registry, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
	ResourceLocation ROOT_REGISTRY_NAME = ResourceLocation.withDefaultNamespace("root");

	ResourceKey<? extends Registry<T>> key();

	ResourceLocation getKey(T value);

	T get(ResourceLocation id);

	default Optional<T> getOptional(ResourceLocation id) {
		return Optional.ofNullable(get(id));
	}

	default boolean containsKey(ResourceLocation id) {
		return get(id) != null;
	}

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	// the registered entry's reference, or a direct holder for an unregistered value
	Holder<T> wrapAsHolder(T value);

	Optional<HolderSet.Named<T>> getTag(TagKey<T> tag);

	HolderSet.Named<T> getOrCreateTag(TagKey<T> tag);

	// replaces every tag's contents, as a data reload does
	void bindTags(Map<TagKey<T>, List<Holder<T>>> tags);

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
	}
}
