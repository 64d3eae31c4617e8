// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration extends Configuration {

	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;
}
