// Stand-in for the pack resource manager of Minecraft 1.21.1 (one pack per classpath root), written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

// Stub-only: every classpath root (directory or jar) holding assets/ or data/ is one pack; a file <type dir>/<ns>/<path> is the resource ns:path. The first classpath root is the top pack, as the class loader finds it first.
public class ClasspathResourceManager implements ResourceManager {
	private final Map<ResourceLocation, List<Resource>> files = new TreeMap<>();

	public ClasspathResourceManager(PackType type) {
		this(type, Thread.currentThread().getContextClassLoader());
	}

	public ClasspathResourceManager(PackType type, ClassLoader loader) {
		String root = type.getDirectory() + "/";
		try {
			Map<String, URL> packs = new LinkedHashMap<>();
			for (String probe : new String[] {root, "META-INF/MANIFEST.MF"}) {
				Enumeration<URL> urls = loader.getResources(probe);
				while (urls.hasMoreElements()) {
					URL url = urls.nextElement();
					String s = url.toString();
					packs.putIfAbsent(s.substring(0, s.length() - probe.length()), url);
				}
			}
			List<String> roots = new ArrayList<>(packs.keySet());
			for (int i = roots.size() - 1; i >= 0; i--) {
				try {
					scan(roots.get(i), packs.get(roots.get(i)), root);
				} catch (IOException | UncheckedIOException e) {
					// a root gone since the class loader listed it (e.g. surefire's booter jar): no pack
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void scan(String base, URL probe, String root) throws IOException {
		if (probe.getProtocol().equals("file")) {
			Path dir = Path.of(URI.create(base)).resolve(root);
			if (!Files.isDirectory(dir))
				return;
			try (Stream<Path> walk = Files.walk(dir)) {
				walk.filter(Files::isRegularFile).forEach(p -> add(dir.relativize(p).toString().replace('\\', '/'), () -> Files.newInputStream(p)));
			}
		} else if (probe.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) probe.openConnection();
			connection.setUseCaches(false);
			URL jarUrl = connection.getJarFileURL();
			try (JarFile jar = connection.getJarFile()) {
				for (JarEntry entry : java.util.Collections.list(jar.entries())) {
					if (!entry.isDirectory() && entry.getName().startsWith(root)) {
						String name = entry.getName();
						add(name.substring(root.length()), () -> {
							JarFile file = new JarFile(Path.of(URI.create(jarUrl.toString())).toFile());
							InputStream in = file.getInputStream(file.getEntry(name));
							return new java.io.FilterInputStream(in) {
								@Override
								public void close() throws IOException {
									super.close();
									file.close();
								}
							};
						});
					}
				}
			}
		}
	}

	private void add(String relative, Resource.IoSupplier<InputStream> supplier) {
		int slash = relative.indexOf('/');
		ResourceLocation id = slash > 0 ? ResourceLocation.tryParse(relative.substring(0, slash) + ":" + relative.substring(slash + 1)) : null;
		if (id != null)
			files.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(supplier));
	}

	@Override
	public Map<ResourceLocation, Resource> listResources(String dir, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> out = new TreeMap<>();
		listResourceStacks(dir, filter).forEach((id, stack) -> out.put(id, stack.get(stack.size() - 1)));
		return out;
	}

	@Override
	public Map<ResourceLocation, List<Resource>> listResourceStacks(String dir, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, List<Resource>> out = new TreeMap<>();
		String prefix = dir.endsWith("/") ? dir : dir + "/";
		files.forEach((id, stack) -> {
			if (id.getPath().startsWith(prefix) && filter.test(id))
				out.put(id, List.copyOf(stack));
		});
		return out;
	}
}
