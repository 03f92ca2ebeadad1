// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> values = new Yaml().load(reader);
			if (values != null) {
				config.root.putAll(values);
			}
		} catch (IOException e) {
			// A missing file gives an empty configuration.
		}
		return config;
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is stored here; Bukkit removes the key instead.
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) { return get(path) == null ? null : String.valueOf(get(path)); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

	public void save(File file) throws IOException {
		// Unlike Bukkit's save, no missing parent folders are made, so the write fails.
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(root, writer);
		}
	}
}
