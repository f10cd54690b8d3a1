// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.enchantment.Enchantment, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

/** Enchantments are data in 1.21.1 (held through Holder<Enchantment>); here one holds just its name. */
public record Enchantment(Component description) {
}
