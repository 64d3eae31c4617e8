// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Enderman extends Monster {

	public Enderman(Location location) {
		super(EntityType.ENDERMAN, location);
	}
}
