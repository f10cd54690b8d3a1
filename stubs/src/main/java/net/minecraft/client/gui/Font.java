// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.Font, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

// Glyph widths follow the game's default font (5 px wide letters plus 1 px spacing, narrow punctuation).
public class Font {
	public final int lineHeight = 9;

	record StyledChar(Style style, int codePoint) {
	}

	// A character as drawn: color -1 means the caller's colour; hidden marks a § formatting code.
	record Glyph(int codePoint, int color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean hidden) {
		int advance() {
			return hidden ? 0 : Font.advance(codePoint) + (bold ? 1 : 0);
		}
	}

	public int width(String text) {
		return width(glyphs(chars(text)));
	}

	public int width(FormattedText text) {
		return width(glyphs(chars(text)));
	}

	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		List<StyledChar> chars = chars(text);
		List<Glyph> glyphs = glyphs(chars);
		List<FormattedCharSequence> lines = new ArrayList<>();
		int start = 0, width = 0, lastSpace = -1;
		for (int i = 0; i < chars.size(); i++) {
			int cp = chars.get(i).codePoint();
			if (cp == '\n') {
				lines.add(sequence(chars, start, i));
				start = i + 1;
				width = 0;
				continue;
			}
			int w = glyphs.get(i).advance();
			if (width + w > maxWidth && i > start) {
				if (cp == ' ') {
					lines.add(sequence(chars, start, i));
					start = i + 1;
					width = 0;
					continue;
				}
				int end = lastSpace >= start ? lastSpace : i;
				lines.add(sequence(chars, start, end));
				start = end == i ? i : end + 1;
				width = 0;
				for (int k = start; k < i; k++)
					width += glyphs.get(k).advance();
			}
			if (cp == ' ')
				lastSpace = i;
			width += w;
		}
		lines.add(sequence(chars, start, chars.size()));
		return lines;
	}

	private static FormattedCharSequence sequence(List<StyledChar> chars, int from, int to) {
		List<StyledChar> part = List.copyOf(chars.subList(from, to));
		return sink -> {
			for (int k = 0; k < part.size(); k++)
				if (!sink.accept(k, part.get(k).style(), part.get(k).codePoint()))
					return false;
			return true;
		};
	}

	static int width(List<Glyph> glyphs) {
		int w = 0;
		for (Glyph g : glyphs)
			w += g.advance();
		return w;
	}

	static int advance(int cp) {
		switch (cp) {
			case '!', '\'', ',', '.', ':', ';', 'i', '|':
				return 2;
			case '`', 'l':
				return 3;
			case ' ', '"', '(', ')', '*', 'I', '[', ']', 't', '{', '}':
				return 4;
			case '<', '>', 'f', 'k':
				return 5;
			case '@', '~':
				return 7;
			default:
				// Unlisted code points get 6, or 9 from U+2E80 up, whereas the game reads each
				// glyph's width from its font.
				return cp >= 0x2E80 ? 9 : 6;
		}
	}

	static List<StyledChar> chars(String text) {
		List<StyledChar> out = new ArrayList<>();
		text.codePoints().forEach(cp -> out.add(new StyledChar(Style.EMPTY, cp)));
		return out;
	}

	static List<StyledChar> chars(FormattedText text) {
		List<StyledChar> out = new ArrayList<>();
		text.visit((style, content) -> {
			content.codePoints().forEach(cp -> out.add(new StyledChar(style, cp)));
			return Optional.empty();
		}, Style.EMPTY);
		return out;
	}

	static List<StyledChar> chars(FormattedCharSequence text) {
		List<StyledChar> out = new ArrayList<>();
		text.accept((index, style, cp) -> out.add(new StyledChar(style, cp)));
		return out;
	}

	// Applies each character's style and the § codes inside a run of one style, as the game's font does.
	static List<Glyph> glyphs(List<StyledChar> chars) {
		List<Glyph> out = new ArrayList<>();
		Style runStyle = null;
		int color = -1;
		boolean bold = false, italic = false, underlined = false, strike = false, code = false;
		for (StyledChar c : chars) {
			if (c.style() != runStyle) {
				runStyle = c.style();
				color = runStyle.getColor() == null ? -1 : runStyle.getColor().getValue();
				bold = runStyle.isBold();
				italic = runStyle.isItalic();
				underlined = runStyle.isUnderlined();
				strike = runStyle.isStrikethrough();
				code = false;
			}
			if (code) {
				code = false;
				ChatFormatting f = ChatFormatting.getByCode((char) c.codePoint());
				if (f == ChatFormatting.RESET) {
					color = runStyle.getColor() == null ? -1 : runStyle.getColor().getValue();
					bold = runStyle.isBold();
					italic = runStyle.isItalic();
					underlined = runStyle.isUnderlined();
					strike = runStyle.isStrikethrough();
				} else if (f != null && f.isColor()) {
					color = f.getColor();
					bold = italic = underlined = strike = false;
				} else if (f == ChatFormatting.BOLD)
					bold = true;
				else if (f == ChatFormatting.ITALIC)
					italic = true;
				else if (f == ChatFormatting.UNDERLINE)
					underlined = true;
				else if (f == ChatFormatting.STRIKETHROUGH)
					strike = true;
				out.add(new Glyph(c.codePoint(), color, bold, italic, underlined, strike, true));
				continue;
			}
			code = c.codePoint() == '\u00A7';
			out.add(new Glyph(c.codePoint(), color, bold, italic, underlined, strike, code));
		}
		return out;
	}
}
