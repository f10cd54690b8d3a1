// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.ParticleEngine, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private ClientLevel level;

	public void setLevel(ClientLevel level) {
		this.level = level;
		particles.clear();
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(type, provider);
	}

	// The sprites are the textures listed in assets/<namespace>/particles/<path>.json.
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		// Sprites are read from the classpath once, when the provider is registered, whereas the
		// game fills the sprite set from its particle atlas on each resource reload.
		register(type, registration.create(new MutableSpriteSet(sprites(BuiltInRegistries.PARTICLE_TYPE.getKey(type)))));
	}

	private static List<TextureAtlasSprite> sprites(ResourceLocation id) {
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		if (id != null) {
			String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
			try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
				if (in != null) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					for (JsonElement texture : json.getAsJsonArray("textures"))
						sprites.add(new TextureAtlasSprite(ResourceLocation.parse(texture.getAsString())));
				}
			} catch (Exception e) {
				throw new IllegalStateException("Bad particle definition " + path, e);
			}
		}
		if (sprites.isEmpty())
			sprites.add(new TextureAtlasSprite(ResourceLocation.withDefaultNamespace("missingno")));
		return sprites;
	}

	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		Particle particle = makeParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
		if (particle != null)
			add(particle);
		return particle;
	}

	@SuppressWarnings("unchecked")
	private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
		return provider == null ? null : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	/**
	 * The particle joins the ticked list at once, whereas the game queues it until the next tick
	 * and caps the count for each render type.
	 */
	public void add(Particle particle) {
		particles.add(particle);
	}

	public void tick() {
		for (Particle particle : List.copyOf(particles))
			particle.tick();
		particles.removeIf(p -> !p.isAlive());
	}

	public String countParticles() {
		return String.valueOf(particles.size());
	}

	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	static class MutableSpriteSet implements SpriteSet {
		private final List<TextureAtlasSprite> sprites;

		MutableSpriteSet(List<TextureAtlasSprite> sprites) {
			this.sprites = sprites;
		}

		@Override
		public TextureAtlasSprite get(int age, int lifetime) {
			// A lifetime of 0 is treated as 1 here, whereas the game divides by the lifetime as
			// given.
			return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
		}

		@Override
		public TextureAtlasSprite get(RandomSource random) {
			return sprites.get(random.nextInt(sprites.size()));
		}
	}
}
