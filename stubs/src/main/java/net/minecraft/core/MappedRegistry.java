// Stand-in for Minecraft 1.21.1's net.minecraft.core.MappedRegistry, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		// Duplicates are the only thing refused: nothing ever freezes this registry, whereas the
		// game's registry throws on writes once frozen.
		if (byLocation.containsKey(entryKey.location()) || byValue.containsKey(value))
			throw new IllegalStateException("Adding duplicate key or value '" + entryKey + "' to registry " + key.location());
		Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
		byLocation.put(entryKey.location(), ref);
		byValue.put(value, ref);
		return ref;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	@Override
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref == null ? null : ref.key().location();
	}

	@Override
	public T get(ResourceLocation id) {
		Holder.Reference<T> ref = id == null ? null : byLocation.get(id);
		return ref == null ? null : ref.value();
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
		return entryKey.registry().equals(key.location()) ? Optional.ofNullable(byLocation.get(entryKey.location())) : Optional.empty();
	}

	@Override
	public Iterator<T> iterator() {
		return new ArrayList<>(byLocation.values()).stream().map(Holder.Reference::value).iterator();
	}

	@Override
	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref : Holder.direct(value);
	}

	@Override
	public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
		return Optional.ofNullable(tags.get(tag));
	}

	@Override
	public synchronized HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
		return tags.computeIfAbsent(tag, HolderSet.Named::new);
	}

	@Override
	public synchronized void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
		tags.values().forEach(set -> set.bind(List.of()));
		newTags.forEach((tag, holders) -> getOrCreateTag(tag).bind(holders));
	}

	Stream<TagKey<T>> tagsOf(Holder<T> holder) {
		return new ArrayList<>(tags.values()).stream().filter(set -> set.contains(holder)).map(HolderSet.Named::key);
	}
}
