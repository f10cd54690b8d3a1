// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Style, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

// Colour and flags of text; null means "as the parent".
public record Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
	/**
	 * Minecraft's Style also has click and hover events, an insertion and a font; this one keeps
	 * only colour and five flags.
	 */
	public static final Style EMPTY = new Style(null, null, null, null, null, null);

	public TextColor getColor() {
		return color;
	}

	public boolean isBold() {
		return bold == Boolean.TRUE;
	}

	public boolean isItalic() {
		return italic == Boolean.TRUE;
	}

	public boolean isUnderlined() {
		return underlined == Boolean.TRUE;
	}

	public boolean isStrikethrough() {
		return strikethrough == Boolean.TRUE;
	}

	public boolean isEmpty() {
		return equals(EMPTY);
	}

	/**
	 * Always a new Style; Minecraft returns this for an unchanged value and EMPTY itself when the
	 * last set part is cleared.
	 */
	public Style withColor(TextColor newColor) {
		return new Style(newColor, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style withColor(ChatFormatting formatting) {
		return withColor(formatting == null ? null : TextColor.fromLegacyFormat(formatting));
	}

	public Style withBold(Boolean value) {
		return new Style(color, value, italic, underlined, strikethrough, obfuscated);
	}

	public Style withItalic(Boolean value) {
		return new Style(color, bold, value, underlined, strikethrough, obfuscated);
	}

	public Style withUnderlined(Boolean value) {
		return new Style(color, bold, italic, value, strikethrough, obfuscated);
	}

	public Style withStrikethrough(Boolean value) {
		return new Style(color, bold, italic, underlined, value, obfuscated);
	}

	public Style withObfuscated(Boolean value) {
		return new Style(color, bold, italic, underlined, strikethrough, value);
	}

	public Style applyFormat(ChatFormatting f) {
		return switch (f) {
			case OBFUSCATED -> withObfuscated(true);
			case BOLD -> withBold(true);
			case STRIKETHROUGH -> withStrikethrough(true);
			case UNDERLINE -> withUnderlined(true);
			case ITALIC -> withItalic(true);
			case RESET -> EMPTY;
			default -> withColor(f);
		};
	}

	public Style applyFormats(ChatFormatting... formats) {
		Style s = this;
		for (ChatFormatting f : formats)
			s = s.applyFormat(f);
		return s;
	}

	// This style with its unset parts taken from the parent.
	public Style applyTo(Style parent) {
		if (this == EMPTY)
			return parent;
		if (parent == EMPTY)
			return this;
		return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
				underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
				obfuscated != null ? obfuscated : parent.obfuscated);
	}
}
