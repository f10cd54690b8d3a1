// Stand-in for Minecraft 1.21.1's net.minecraft.util.FormattedCharSink, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
	// Returns false to stop.
	boolean accept(int position, Style style, int codePoint);
}
