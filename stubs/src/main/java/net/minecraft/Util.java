// Stand-in for Minecraft 1.21.1's net.minecraft.Util, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public final class Util {
	private Util() {
	}

	public static String makeDescriptionId(String type, ResourceLocation id) {
		return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}
}
