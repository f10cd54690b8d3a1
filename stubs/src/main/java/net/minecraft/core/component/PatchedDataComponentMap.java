// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.PatchedDataComponentMap, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.component;

import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// A prototype (the item's components) with this stack's changes over it.
public final class PatchedDataComponentMap implements DataComponentMap {
	private static final Object REMOVED = new Object();
	private final DataComponentMap prototype;
	private final Map<DataComponentType<?>, Object> patch;

	public PatchedDataComponentMap(DataComponentMap prototype) {
		this(prototype, new IdentityHashMap<>());
	}

	private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Object> patch) {
		this.prototype = prototype;
		this.patch = patch;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		Object v = patch.get(type);
		return v == REMOVED ? null : v != null ? (T) v : prototype.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		if (value == null)
			return (T) remove(type);
		Object old = get(type);
		if (Objects.equals(value, prototype.get(type)))
			patch.remove(type);
		else
			patch.put(type, value);
		return (T) old;
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		T old = get(type);
		if (prototype.has(type))
			patch.put(type, REMOVED);
		else
			patch.remove(type);
		return old;
	}

	@Override
	public Set<DataComponentType<?>> keySet() {
		Set<DataComponentType<?>> keys = new LinkedHashSet<>(prototype.keySet());
		patch.forEach((type, v) -> {
			if (v == REMOVED)
				keys.remove(type);
			else
				keys.add(type);
		});
		return keys;
	}

	public PatchedDataComponentMap copy() {
		return new PatchedDataComponentMap(prototype, new IdentityHashMap<>(patch));
	}

	/**
	 * Equal to any DataComponentMap that resolves to the same types and values; Minecraft's equals
	 * needs another PatchedDataComponentMap with an equal prototype and an equal patch.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DataComponentMap other) || !keySet().equals(other.keySet()))
			return false;
		for (DataComponentType<?> type : keySet())
			if (!Objects.equals(get(type), other.get(type)))
				return false;
		return true;
	}

	@Override
	public int hashCode() {
		int h = 0;
		for (DataComponentType<?> type : keySet())
			h += System.identityHashCode(type) ^ Objects.hashCode(get(type));
		return h;
	}
}
