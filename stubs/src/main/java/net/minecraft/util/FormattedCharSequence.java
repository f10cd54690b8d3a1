// Stand-in for Minecraft 1.21.1's net.minecraft.util.FormattedCharSequence, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
	boolean accept(FormattedCharSink sink);
}
