// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.contents.PlainTextContents, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat.contents;

import java.util.Optional;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public interface PlainTextContents extends ComponentContents {
	PlainTextContents EMPTY = new LiteralContents("");

	String text();

	static PlainTextContents create(String text) {
		return text.isEmpty() ? EMPTY : new LiteralContents(text);
	}

	record LiteralContents(String text) implements PlainTextContents {
		@Override
		public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
			return consumer.accept(style, text);
		}
	}
}
