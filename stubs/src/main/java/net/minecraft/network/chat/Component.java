// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Component, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
	Style getStyle();

	ComponentContents getContents();

	List<Component> getSiblings();

	@Override
	default <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style parentStyle) {
		Style style = getStyle().applyTo(parentStyle);
		Optional<T> r = getContents().visit(consumer, style);
		if (r.isPresent())
			return r;
		for (Component sibling : getSiblings()) {
			r = sibling.visit(consumer, style);
			if (r.isPresent())
				return r;
		}
		return Optional.empty();
	}

	default MutableComponent copy() {
		return new MutableComponent(getContents(), new ArrayList<>(getSiblings()), getStyle());
	}

	static MutableComponent empty() {
		return MutableComponent.create(PlainTextContents.EMPTY);
	}

	static MutableComponent literal(String text) {
		return MutableComponent.create(PlainTextContents.create(text));
	}

	static MutableComponent translatable(String key) {
		return MutableComponent.create(new TranslatableContents(key, new Object[0]));
	}

	static MutableComponent translatable(String key, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, args));
	}
}
