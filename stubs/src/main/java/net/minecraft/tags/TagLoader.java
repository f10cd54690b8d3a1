// Stand-in for Minecraft 1.21.1's net.minecraft.tags.TagLoader, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.tags;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

// Loads data/<ns>/tags/<registry>/<path>.json (values: "id", "#tag", {"id", "required"}; "replace") into the registries. Entries naming ids this stand-in does not register are skipped.
public final class TagLoader {
	private TagLoader() {
	}

	// Binds the tags of every registry in BuiltInRegistries, as the server's reload does.
	public static void loadAll(ResourceManager resources) {
		BuiltInRegistries.REGISTRY.forEach(registry -> load(resources, registry));
	}

	public static <T> void load(ResourceManager resources, Registry<T> registry) {
		String dir = Registries.tagsDirPath(registry.key());
		Map<ResourceLocation, List<String>> raw = new LinkedHashMap<>();
		resources.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).forEach((file, stack) -> {
			String path = file.getPath();
			ResourceLocation tagId = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(dir.length() + 1, path.length() - 5));
			List<String> values = new ArrayList<>();
			for (Resource resource : stack) {
				try (Reader reader = resource.openAsReader()) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean())
						values.clear();
					for (JsonElement e : json.getAsJsonArray("values"))
						values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
				} catch (Exception e) {
					throw new IllegalStateException("Couldn't read tag " + tagId + " from " + file, e);
				}
			}
			raw.put(tagId, values);
		});
		Map<TagKey<T>, List<Holder<T>>> bound = new LinkedHashMap<>();
		for (ResourceLocation tagId : raw.keySet()) {
			Set<Holder<T>> out = new LinkedHashSet<>();
			resolve(registry, raw, tagId, out, new HashSet<>());
			bound.put(TagKey.create(registry.key(), tagId), new ArrayList<>(out));
		}
		registry.bindTags(bound);
	}

	private static <T> void resolve(Registry<T> registry, Map<ResourceLocation, List<String>> raw, ResourceLocation tagId, Set<Holder<T>> out, Set<ResourceLocation> seen) {
		// A reference to a tag with no file adds nothing here instead of counting as a missing
		// entry.
		if (!seen.add(tagId) || !raw.containsKey(tagId))
			return;
		for (String value : raw.get(tagId)) {
			if (value.startsWith("#"))
				resolve(registry, raw, ResourceLocation.parse(value.substring(1)), out, seen);
			else
				registry.getHolder(ResourceKey.create(registry.key(), ResourceLocation.parse(value))).ifPresent(out::add);
		}
	}
}
