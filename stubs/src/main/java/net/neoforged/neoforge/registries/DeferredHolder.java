// Stand-in for NeoForge 21.1's net.neoforged.neoforge.registries.DeferredHolder, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Reads the registry on each use; equals any holder of the same key. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
		return new DeferredHolder<>(ResourceKey.create(registryKey, id));
	}

	@SuppressWarnings("unchecked")
	private Holder.Reference<R> reference() {
		Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
		return registry == null ? null : registry.getHolder(key).orElse(null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		Holder.Reference<R> ref = reference();
		if (ref == null)
			throw new NullPointerException("Trying to access unbound value: " + key);
		return (T) ref.value();
	}

	@Override
	public R value() {
		return get();
	}

	public ResourceLocation getId() {
		return key.location();
	}

	@Override
	public boolean is(TagKey<R> tag) {
		Holder.Reference<R> ref = reference();
		return ref != null && ref.is(tag);
	}

	@Override
	public Stream<TagKey<R>> tags() {
		Holder.Reference<R> ref = reference();
		return ref == null ? Stream.empty() : ref.tags();
	}

	@Override
	public Optional<ResourceKey<R>> unwrapKey() {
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
}
