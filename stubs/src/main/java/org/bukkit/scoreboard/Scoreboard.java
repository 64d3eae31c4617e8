// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Scoreboard {

	final List<Objective> objectives = new ArrayList<Objective>();

	/**
	 * Name and criteria are ignored here; Bukkit throws for a name already registered.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for(Objective objective : objectives)
			if(objective.getDisplaySlot() == slot)
				return objective;
		return null;
	}

	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<String>();
		for(Objective objective : objectives)
			entries.addAll(objective.scores.keySet());
		return entries;
	}

	public void resetScores(String entry) {
		for(Objective objective : objectives)
			objective.scores.remove(entry);
	}
}
