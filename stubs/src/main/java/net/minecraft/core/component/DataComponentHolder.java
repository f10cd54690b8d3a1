// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentHolder, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.component;

public interface DataComponentHolder {
	DataComponentMap getComponents();

	default <T> T get(DataComponentType<? extends T> type) {
		return getComponents().get(type);
	}

	default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		return getComponents().getOrDefault(type, fallback);
	}

	default boolean has(DataComponentType<?> type) {
		return getComponents().has(type);
	}
}
