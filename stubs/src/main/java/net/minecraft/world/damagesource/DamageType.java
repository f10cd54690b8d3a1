// Stand-in for Minecraft 1.21.1's net.minecraft.world.damagesource.DamageType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
