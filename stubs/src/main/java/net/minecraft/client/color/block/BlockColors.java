// Stand-in for Minecraft 1.21.1's net.minecraft.client.color.block.BlockColors, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.color.block;

// Only carried by RegisterColorHandlersEvent.Item; the mod tints no block.
public class BlockColors {
}
