// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.scoreboard;

// The score of one entry on an objective.
public class Score {

	private final Objective objective;
	private final String entry;

	Score(Objective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public int getScore() {
		Integer score = objective.scores.get(entry);
		return score == null ? 0 : score;
	}

	public void setScore(int score) {
		objective.scores.put(entry, score);
	}
}
