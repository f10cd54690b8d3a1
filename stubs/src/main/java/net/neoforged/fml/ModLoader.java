// Stand-in for NeoForge 21.1's net.neoforged.fml.ModLoader, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Each classpath root (directory or jar) with META-INF/neoforge.mods.toml is a mod file; its class files are scanned for
 * @Mod and @EventBusSubscriber without loading them; @Mod classes are constructed with their mod bus, then subscriber classes
 * of this Dist are initialised and registered; then the registry, attribute, setup and client events are fired.
 */
public final class ModLoader {
	private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
	/**
	 * Only a line of the form modId = "id" inside a [[mods]] table is read. NeoForge parses the
	 * file as full TOML, so a single-quoted id, or another layout it accepts, yields no modId
	 * here.
	 */
	private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
	private static final byte[] MOD_DESC = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
	private static final byte[] SUBSCRIBER_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);
	// vanilla order (blocks before the items naming them); other registries follow
	private static final List<String> REGISTRY_ORDER = List.of("sound_event", "mob_effect", "block", "entity_type", "item", "particle_type", "attribute", "menu", "data_component_type", "creative_mode_tab");
	private static final Map<String, EventBus> MOD_BUSES = new LinkedHashMap<>();
	private static Dist loadedDist;
	private static Throwable failure;

	private record ModFile(List<String> modIds, List<String> modClasses, List<String> subscriberClasses) {
	}

	private ModLoader() {
	}

	/** Once per JVM; again with the same Dist does nothing (or fails again, if loading failed). */
	public static synchronized void loadMods(Dist dist) {
		if (loadedDist != null) {
			if (failure != null)
				throw new IllegalStateException("Mod loading failed", failure);
			if (loadedDist == dist)
				return;
			throw new IllegalStateException("Mods are already loaded for " + loadedDist);
		}
		loadedDist = dist;
		try {
			load(dist);
		} catch (RuntimeException | Error e) {
			failure = e;
			throw e;
		}
	}

	private static void load(Dist dist) {
		Bootstrap.bootStrap();
		ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : ModLoader.class.getClassLoader();
		for (ModFile file : scan(loader)) {
			for (String modId : file.modIds())
				MOD_BUSES.putIfAbsent(modId, new EventBus(true));
			for (String name : file.modClasses()) {
				Class<?> modClass = load(name, false, loader);
				Mod mod = modClass.getAnnotation(Mod.class);
				if (mod == null || !Arrays.asList(mod.dist()).contains(dist))
					continue;
				EventBus bus = MOD_BUSES.get(mod.value());
				if (bus == null)
					throw new IllegalStateException("@Mod(\"" + mod.value() + "\") " + name + " has no entry in its " + MODS_TOML);
				construct(mod.value(), modClass, bus, dist);
			}
			for (String name : file.subscriberClasses()) {
				Class<?> target = load(name, false, loader);
				EventBusSubscriber sub = target.getAnnotation(EventBusSubscriber.class);
				if (sub == null || !Arrays.asList(sub.value()).contains(dist))
					continue;
				String modId = sub.modid().isEmpty() ? file.modIds().get(0) : sub.modid();
				if (!file.modIds().contains(modId))
					continue;
				IEventBus bus = sub.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(modId) : NeoForge.EVENT_BUS;
				load(name, true, loader);
				bus.register(target);
			}
		}
		List<Registry<?>> registries = new ArrayList<>();
		BuiltInRegistries.REGISTRY.forEach(registries::add);
		registries.sort((a, b) -> Integer.compare(order(a), order(b)));
		for (Registry<?> registry : registries)
			postEvent(new RegisterEvent(registry.key(), registry));
		Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> attributes = new LinkedHashMap<>();
		for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE)
			if (DefaultAttributes.hasSupplier(type))
				attributes.put(living(type), new AttributeSupplier.Builder(DefaultAttributes.getSupplier(living(type))));
		postEvent(new EntityAttributeModificationEvent(attributes));
		attributes.forEach((type, builder) -> DefaultAttributes.put(type, builder.build()));
		// The event is posted to each mod bus in turn on the calling thread, and the queued work
		// runs straight after. NeoForge dispatches this event to mods in parallel on worker
		// threads.
		FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
		postEvent(commonSetup);
		commonSetup.runEnqueuedWork();
		postEvent(new RegisterPayloadHandlersEvent());
		if (dist.isClient()) {
			Minecraft minecraft = Minecraft.getInstance();
			postEvent(new RegisterMenuScreensEvent(MenuScreens.SCREENS));
			postEvent(new RegisterColorHandlersEvent.Item(minecraft.getItemColors(), minecraft.getBlockColors()));
			postEvent(new RegisterParticleProvidersEvent(minecraft.particleEngine));
			FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
			postEvent(clientSetup);
			clientSetup.runEnqueuedWork();
		}
	}

	/**
	 * This posts to each whole mod bus in turn, in the order the mod files were scanned.
	 * NeoForge's postEvent runs one priority phase across all mods before the next, and it skips
	 * posting once loading has errors.
	 */
	public static <T extends Event & IModBusEvent> void postEvent(T event) {
		for (EventBus bus : MOD_BUSES.values())
			bus.post(event);
	}

	@SuppressWarnings("unchecked")
	private static EntityType<? extends LivingEntity> living(EntityType<?> type) {
		return (EntityType<? extends LivingEntity>) type;
	}

	private static int order(Registry<?> registry) {
		int i = REGISTRY_ORDER.indexOf(registry.key().location().getPath());
		return i < 0 ? REGISTRY_ORDER.size() : i;
	}

	private static void construct(String modId, Class<?> modClass, EventBus bus, Dist dist) {
		Constructor<?>[] constructors = modClass.getConstructors();
		if (constructors.length != 1)
			throw new IllegalStateException("Mod class " + modClass.getName() + " must have exactly one public constructor, found " + constructors.length);
		Class<?>[] types = constructors[0].getParameterTypes();
		Object[] args = new Object[types.length];
		// Only the mod bus and the Dist are injected. NeoForge also accepts a ModContainer
		// parameter, so a constructor asking for one fails in this stub.
		for (int i = 0; i < types.length; i++) {
			if (types[i].isAssignableFrom(EventBus.class))
				args[i] = bus;
			else if (types[i] == Dist.class)
				args[i] = dist;
			else
				throw new IllegalStateException("Mod constructor of " + modId + " has an unsupported argument " + types[i].getName());
		}
		try {
			constructors[0].newInstance(args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Failed to create mod instance. ModID: " + modId, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to create mod instance. ModID: " + modId, e);
		}
	}

	private static Class<?> load(String name, boolean initialize, ClassLoader loader) {
		try {
			return Class.forName(name, initialize, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Cannot load scanned class " + name, e);
		}
	}

	private static List<ModFile> scan(ClassLoader loader) {
		List<ModFile> files = new ArrayList<>();
		Set<String> seen = new LinkedHashSet<>();
		try {
			Enumeration<URL> tomls = loader.getResources(MODS_TOML);
			for (URL url : Collections.list(tomls)) {
				List<String> modIds = new ArrayList<>();
				try (InputStream in = url.openStream()) {
					boolean inMods = false;
					for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
						if (line.trim().startsWith("["))
							inMods = line.trim().equals("[[mods]]");
						Matcher m = MOD_ID.matcher(line);
						if (inMods && m.find())
							modIds.add(m.group(1));
					}
				}
				if (modIds.isEmpty())
					throw new IllegalStateException(url + " names no modId");
				ModFile file = new ModFile(modIds, new ArrayList<>(), new ArrayList<>());
				if (url.getProtocol().equals("jar")) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					try (JarFile jar = new JarFile(Path.of(connection.getJarFileURL().toURI()).toFile())) {
						for (JarEntry entry : Collections.list(jar.entries()))
							if (entry.getName().endsWith(".class"))
								try (InputStream in = jar.getInputStream(entry)) {
									sort(file, entry.getName(), in.readAllBytes(), seen);
								}
					}
				} else {
					Path root = Path.of(url.toURI()).getParent().getParent();
					try (Stream<Path> paths = Files.walk(root)) {
						for (Path p : paths.filter(p -> p.toString().endsWith(".class")).sorted().toList())
							sort(file, root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p), seen);
					}
				}
				files.add(file);
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot scan the classpath for mods", e);
		}
		return files;
	}

	// a class carrying an annotation holds its descriptor in its constant pool
	private static void sort(ModFile file, String path, byte[] bytes, Set<String> seen) {
		if (path.endsWith("module-info.class") || path.endsWith("package-info.class"))
			return;
		String name = path.substring(0, path.length() - ".class".length()).replace('/', '.');
		if (!seen.add(name))
			return;
		if (contains(bytes, MOD_DESC))
			file.modClasses().add(name);
		if (contains(bytes, SUBSCRIBER_DESC))
			file.subscriberClasses().add(name);
	}

	private static boolean contains(byte[] bytes, byte[] needle) {
		outer:
		for (int i = 0; i <= bytes.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++)
				if (bytes[i + j] != needle[j])
					continue outer;
			return true;
		}
		return false;
	}
}
