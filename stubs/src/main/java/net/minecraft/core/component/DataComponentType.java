// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;

// The key of one kind of component; compared by identity.
public interface DataComponentType<T> {
	static <T> Builder<T> builder() {
		return new Builder<>();
	}

	final class Builder<T> {
		public DataComponentType<T> build() {
			return new DataComponentType<T>() {
				@Override
				public String toString() {
					// Unregistered gives "null" here, Minecraft "[unregistered]".
					return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
				}
			};
		}
	}
}
