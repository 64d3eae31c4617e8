// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();

	void onDisable();
}
