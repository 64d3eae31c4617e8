// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A configuration kept as a YAML file.
public class YamlConfiguration extends FileConfiguration {

	/**
	 * A YAML syntax error is thrown here, where Bukkit logs it and returns an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		config.root = sections(new Yaml().load(reader));
		return config;
	}

	@Override
	public void load(File file) throws IOException {
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			root = loadConfiguration(reader).root;
		}
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, writer);
		}
	}

	// Keys become strings at every level: "0:" is the path "0".
	private static Map<String, Object> sections(Object map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		if(map instanceof Map)
			for(Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
				Object value = entry.getValue();
				section.put(String.valueOf(entry.getKey()), value instanceof Map ? sections(value) : value);
			}
		return section;
	}
}
