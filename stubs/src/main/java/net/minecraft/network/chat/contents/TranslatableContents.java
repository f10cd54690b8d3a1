// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.contents.TranslatableContents, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat.contents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

// A language key resolved through Language.getInstance() each time it is shown; %s and %n$s take the arguments.
public final class TranslatableContents implements ComponentContents {
	private final String key;
	private final Object[] args;

	public TranslatableContents(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	private List<FormattedText> decompose() {
		String format = Language.getInstance().getOrDefault(key);
		List<FormattedText> parts = new ArrayList<>();
		StringBuilder text = new StringBuilder();
		int next = 0;
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			if (c != '%' || i + 1 >= format.length()) {
				text.append(c);
				continue;
			}
			char d = format.charAt(i + 1);
			int end = i + 1;
			int index = -1;
			if (d == '%') {
				text.append('%');
				i++;
				continue;
			} else if (d == 's') {
				index = next++;
			} else {
				while (end < format.length() && Character.isDigit(format.charAt(end)))
					end++;
				if (end > i + 1 && format.startsWith("$s", end)) {
					index = Integer.parseInt(format.substring(i + 1, end)) - 1;
					end++;
				}
			}
			// Unknown specifiers such as %d stay as text; Minecraft rejects these too.
			if (index < 0) {
				text.append(c);
				continue;
			}
			if (text.length() > 0) {
				parts.add(FormattedText.of(text.toString()));
				text.setLength(0);
			}
			parts.add(argument(index));
			i = end;
		}
		if (text.length() > 0)
			parts.add(FormattedText.of(text.toString()));
		return parts;
	}

	/**
	 * An index past the arguments gives empty text; Minecraft treats it as a format error and
	 * shows the whole string unparsed.
	 */
	private FormattedText argument(int index) {
		if (index >= args.length)
			return FormattedText.EMPTY;
		Object arg = args[index];
		return arg instanceof Component c ? c : FormattedText.of(String.valueOf(arg));
	}

	@Override
	public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
		for (FormattedText part : decompose()) {
			Optional<T> r = part.visit(consumer, style);
			if (r.isPresent())
				return r;
		}
		return Optional.empty();
	}
}
