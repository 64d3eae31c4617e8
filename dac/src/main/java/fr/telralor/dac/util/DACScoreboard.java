/*
 * Builds one player's own sidebar and keeps a map from line index to text, so a line can be
 * replaced or removed by its index. create must run before the other methods that touch the board,
 * since they use the scoreboard and objective it makes. getWherePlayer finds the owner's line by
 * scanning the stored texts for one starting with the owner's name and a space.
 */
package fr.telralor.dac.util;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class DACScoreboard {

	private Player p;
	private String title;
	private Scoreboard scoreboard;
	private Objective objective;
	private HashMap<Integer, String> lines = new HashMap<Integer, String>();

	public DACScoreboard(Player p, String title) {
		this.p = p;
		this.title = title;
	}

	public void create() {
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = scoreboard.registerNewObjective("dac", "dummy");
		objective.setDisplayName(title);
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		p.setScoreboard(scoreboard);
	}

	// Line 0 stands at the top: the sidebar shows the highest score first.
	public void setLine(int line, String text) {
		// Scores are keyed by their text, so the old text of this index is reset first; otherwise
		// it would stay on the board next to the new one.
		removeLine(line);
		lines.put(line, text);
		objective.getScore(text).setScore(15-line);
	}

	public void removeLine(int line) {
		String text = lines.remove(line);
		if(text != null)
			scoreboard.resetScores(text);
	}

	public int getSize() {
		return lines.size();
	}

	public boolean getIsIn() {
		return getWherePlayer() != -1;
	}

	// The line that starts with the board's own player name, or -1.
	public int getWherePlayer() {
		for(int line : lines.keySet())
			if(lines.get(line).startsWith(p.getName()+" "))
				return line;
		return -1;
	}

	public void setObjectiveName(String name) {
		objective.setDisplayName(name);
	}

	public void destroy() {
		objective.unregister();
	}
}
