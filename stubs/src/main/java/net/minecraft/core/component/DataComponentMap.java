// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentMap, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public interface DataComponentMap {
	DataComponentMap EMPTY = new Simple(Map.of());

	<T> T get(DataComponentType<? extends T> type);

	Set<DataComponentType<?>> keySet();

	default boolean has(DataComponentType<?> type) {
		return get(type) != null;
	}

	default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	default int size() {
		return keySet().size();
	}

	static Builder builder() {
		return new Builder();
	}

	final class Builder {
		private final Map<DataComponentType<?>, Object> map = new IdentityHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			if (value == null)
				map.remove(type);
			else
				map.put(type, value);
			return this;
		}

		public Builder addAll(DataComponentMap other) {
			for (DataComponentType<?> type : other.keySet())
				map.put(type, other.get(type));
			return this;
		}

		public DataComponentMap build() {
			return new Simple(new IdentityHashMap<>(map));
		}
	}

	record Simple(Map<DataComponentType<?>, Object> map) implements DataComponentMap {
		@Override
		@SuppressWarnings("unchecked")
		public <T> T get(DataComponentType<? extends T> type) {
			return (T) map.get(type);
		}

		@Override
		public Set<DataComponentType<?>> keySet() {
			return Collections.unmodifiableSet(map.keySet());
		}
	}
}
