// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit;

import host.Host;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	private Bukkit() {
	}

	public static OfflinePlayer getOfflinePlayer(final String name) {
		Player player = getPlayer(name);
		if(player != null)
			return player;
		return new OfflinePlayer() {
			public String getName() {
				return name;
			}

			public boolean isOnline() {
				return false;
			}

			public Player getPlayer() {
				return null;
			}
		};
	}

	/**
	 * An exact, case-sensitive lookup in this stub; Bukkit's getPlayer also matches names
	 * case-insensitively and by prefix.
	 */
	public static Player getPlayer(String name) {
		return name == null ? null : Host.players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(Host.players.values());
	}

	public static List<World> getWorlds() {
		return Collections.singletonList(Host.world);
	}

	public static World getWorld(String name) {
		return Host.world.getName().equals(name) ? Host.world : null;
	}

	// The message reaches every online player; the console shows it once.
	public static int broadcastMessage(String message) {
		System.out.println("broadcast: " + message);
		return Host.players.size();
	}

	public static PluginManager getPluginManager() {
		return Host.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return Host.scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return Host.scoreboardManager;
	}
}
