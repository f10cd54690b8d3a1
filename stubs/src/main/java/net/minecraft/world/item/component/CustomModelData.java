// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.component.CustomModelData, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item.component;

public record CustomModelData(int value) {
}
