// Stand-in for Minecraft 1.21.1's net.minecraft.core.Holder, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	default boolean is(ResourceLocation id) {
		return unwrapKey().map(k -> k.location().equals(id)).orElse(false);
	}

	default boolean is(ResourceKey<T> key) {
		return unwrapKey().map(k -> k == key).orElse(false);
	}

	default boolean is(Holder<T> other) {
		return unwrapKey().isPresent() ? unwrapKey().equals(other.unwrapKey()) : value() == other.value();
	}

	default boolean is(TagKey<T> tag) {
		return false;
	}

	default Stream<TagKey<T>> tags() {
		return Stream.empty();
	}

	default Optional<ResourceKey<T>> unwrapKey() {
		return Optional.empty();
	}

	static <T> Holder<T> direct(T value) {
		return new Direct<>(value);
	}

	record Direct<T>(T value) implements Holder<T> {
	}

	// A registered entry; equal to any holder with the same key (as NeoForge's DeferredHolder is).
	final class Reference<T> implements Holder<T> {
		private final MappedRegistry<T> owner;
		private final ResourceKey<T> key;
		private final T value;

		Reference(MappedRegistry<T> owner, ResourceKey<T> key, T value) {
			this.owner = owner;
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() {
			return key;
		}

		@Override
		public T value() {
			return value;
		}

		@Override
		public boolean is(TagKey<T> tag) {
			// Asking about a tag the registry lacks creates that tag, empty, as a side effect,
			// whereas the game checks the holder's own bound tag set.
			return owner.getOrCreateTag(tag).contains(this);
		}

		@Override
		public Stream<TagKey<T>> tags() {
			return owner.tagsOf(this);
		}

		@Override
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.of(key);
		}

		@Override
		public boolean equals(Object o) {
			return o == this || o instanceof Holder<?> h && h.unwrapKey().map(k -> k == key).orElse(false);
		}

		@Override
		public int hashCode() {
			return key.hashCode();
		}

		@Override
		public String toString() {
			return "Reference{" + key + "=" + value + "}";
		}
	}
}
