// Stand-in for Minecraft 1.21.1's net.minecraft.locale.Language, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.locale;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.Resource;

// The en_us translations: every assets/<ns>/lang/en_us.json on the classpath, read on first use.
public abstract class Language {
	private static volatile Language instance;

	public static Language getInstance() {
		if (instance == null) {
			synchronized (Language.class) {
				if (instance == null)
					instance = loadDefault();
			}
		}
		return instance;
	}

	/**
	 * Merges the en_us file of every namespace and throws on a bad one; Minecraft's default reads
	 * only its own en_us.json and logs read errors instead.
	 */
	private static Language loadDefault() {
		Map<String, String> table = new HashMap<>();
		ClasspathResourceManager assets = new ClasspathResourceManager(PackType.CLIENT_RESOURCES);
		assets.listResourceStacks("lang", id -> id.getPath().equals("lang/en_us.json")).values().forEach(stack -> {
			for (Resource resource : stack) {
				try (Reader reader = resource.openAsReader()) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					for (Map.Entry<String, JsonElement> e : json.entrySet())
						table.put(e.getKey(), e.getValue().getAsString());
				} catch (Exception e) {
					throw new IllegalStateException("Couldn't read a lang file", e);
				}
			}
		});
		return new Language() {
			@Override
			public String getOrDefault(String key, String fallback) {
				return table.getOrDefault(key, fallback);
			}

			@Override
			public boolean has(String key) {
				return table.containsKey(key);
			}
		};
	}

	public abstract String getOrDefault(String key, String fallback);

	public abstract boolean has(String key);

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}
}
