// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.FormattedText, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat;

import java.util.Optional;

// Text as styled runs.
public interface FormattedText {
	/**
	 * Holds Boolean.TRUE and is typed Optional<Object> here; Minecraft's constant is an Optional
	 * of its Unit value.
	 */
	Optional<Object> STOP_ITERATION = Optional.of(Boolean.TRUE);
	FormattedText EMPTY = of("");

	<T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle);

	default <T> Optional<T> visit(ContentConsumer<T> consumer) {
		return visit((style, text) -> consumer.accept(text), Style.EMPTY);
	}

	default String getString() {
		StringBuilder sb = new StringBuilder();
		visit(text -> {
			sb.append(text);
			return Optional.empty();
		});
		return sb.toString();
	}

	static FormattedText of(String text) {
		return of(text, Style.EMPTY);
	}

	static FormattedText of(String text, Style style) {
		return new FormattedText() {
			@Override
			public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle) {
				return consumer.accept(style.applyTo(parentStyle), text);
			}
		};
	}

	interface ContentConsumer<T> {
		Optional<T> accept(String text);
	}

	interface StyledContentConsumer<T> {
		Optional<T> accept(Style style, String text);
	}
}
