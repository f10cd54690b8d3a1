// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.TextColor, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(int value) {
	public static TextColor fromRgb(int rgb) {
		return new TextColor(rgb & 0xFFFFFF);
	}

	public static TextColor fromLegacyFormat(ChatFormatting formatting) {
		return formatting.isColor() ? fromRgb(formatting.getColor()) : null;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Always hex here; Minecraft names legacy colours.
		return String.format("#%06X", value);
	}
}
