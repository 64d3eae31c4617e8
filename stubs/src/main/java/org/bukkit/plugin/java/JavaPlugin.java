// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

// A plug-in described by the plugin.yml of its jar, with its data in plugins/<name>/.
public abstract class JavaPlugin implements Plugin {

	private final File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	public JavaPlugin() {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(resource("plugin.yml"));
		dataFolder = new File("plugins", description.getString("name"));
		Object names = description.get("commands");
		if(names instanceof Map)
			for(Object name : ((Map<?, ?>) names).keySet())
				commands.put(name.toString().toLowerCase(), new PluginCommand());
	}

	// A resource of this plug-in's own jar, or null.
	private InputStreamReader resource(String name) {
		ClassLoader loader = getClass().getClassLoader();
		URL url = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(name) : loader.getResource(name);
		try {
			InputStream in = url == null ? null : url.openStream();
			return in == null ? null : new InputStreamReader(in, StandardCharsets.UTF_8);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// The data folder's config.yml, over the jar's own config.yml as defaults.
	public FileConfiguration getConfig() {
		if(config == null) {
			config = new YamlConfiguration();
			InputStreamReader defaults = resource("config.yml");
			if(defaults != null)
				config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
			File file = new File(dataFolder, "config.yml");
			try {
				if(file.exists())
					config.load(file);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
