// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

// Tasks run on the tick their delay ends; the host moves time on, 20 ticks a second.
public class BukkitScheduler {

	private final TreeMap<Integer, Entry<Long, Runnable>> tasks = new TreeMap<Integer, Entry<Long, Runnable>>();
	private long tick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(++lastId, new SimpleEntry<Long, Runnable>(tick + Math.max(delay, 1), task));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick() {
		tick++;
		for(Integer id : new ArrayList<Integer>(tasks.keySet())) {
			Entry<Long, Runnable> task = tasks.get(id);
			if(task == null || task.getKey() > tick)
				continue;
			tasks.remove(id);
			try {
				task.getValue().run();
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
