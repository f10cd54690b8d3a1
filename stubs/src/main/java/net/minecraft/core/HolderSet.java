// Stand-in for Minecraft 1.21.1's net.minecraft.core.HolderSet, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	List<Holder<T>> contents();

	default Stream<Holder<T>> stream() {
		return contents().stream();
	}

	default int size() {
		return contents().size();
	}

	default Holder<T> get(int index) {
		return contents().get(index);
	}

	default boolean contains(Holder<T> holder) {
		return contents().contains(holder);
	}

	@Override
	default Iterator<Holder<T>> iterator() {
		return contents().iterator();
	}

	@SafeVarargs
	static <T> HolderSet<T> direct(Holder<T>... holders) {
		List<Holder<T>> list = List.of(holders);
		return () -> list;
	}

	// A tag's contents, rebound on each data reload.
	final class Named<T> implements HolderSet<T> {
		private final TagKey<T> key;
		private volatile List<Holder<T>> contents = List.of();

		Named(TagKey<T> key) {
			this.key = key;
		}

		public TagKey<T> key() {
			return key;
		}

		void bind(List<Holder<T>> holders) {
			contents = List.copyOf(new ArrayList<>(holders));
		}

		@Override
		public List<Holder<T>> contents() {
			return contents;
		}
	}
}
