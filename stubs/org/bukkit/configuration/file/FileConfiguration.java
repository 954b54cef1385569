// Stand-in for the Bukkit API's FileConfiguration: a YAML file's values, with dotted paths as nested
// sections, and defaults that a value in the file overrides. options() stands in for its options.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	Map<String, Object> values = new LinkedHashMap<String, Object>();
	final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	/**
	 * With copyDefaults on, save writes each default that the file lacks.
	 */
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored here as null, whereas Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	Object get(String path, Object fallback) {
		Object value = values;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value != null ? value : fallback;
	}

	public String getString(String path) {
		Object fallback = defaults.get(path);
		return getString(path, fallback == null ? null : fallback.toString());
	}

	public String getString(String path, String fallback) {
		Object value = get(path, fallback);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path, defaults.get(path));
		// A value that is not a number gives 0 here, whereas Bukkit gives the default for the
		// path.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, Boolean.TRUE.equals(defaults.get(path)));
	}

	public boolean getBoolean(String path, boolean fallback) {
		Object value = get(path, fallback);
		return value instanceof Boolean ? (Boolean) value : fallback;
	}

	public void save(File file) throws IOException {
		if(copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet()) {
				if(get(entry.getKey(), null) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}
}
