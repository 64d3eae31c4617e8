// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

	String getName();

	boolean isOnline();

	Player getPlayer();
}
