// Stand-in for Minecraft 1.21.1's net.minecraft.server.packs.resources.ResourceManager, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/**
 * Lacks Minecraft's getResource and namespace queries.
 */
public interface ResourceManager {

	// The top resource at each location (keyed ns:path, path starting with dir), sorted by location.
	Map<ResourceLocation, Resource> listResources(String dir, Predicate<ResourceLocation> filter);

	// Every pack's resource at each location, bottom pack first.
	Map<ResourceLocation, List<Resource>> listResourceStacks(String dir, Predicate<ResourceLocation> filter);
}
