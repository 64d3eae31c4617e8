// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.scoreboard;

public class ScoreboardManager {

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
