// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.ComponentContents, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.network.chat;

import java.util.Optional;

public interface ComponentContents {
	<T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style);
}
