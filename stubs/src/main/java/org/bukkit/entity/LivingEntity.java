// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

	private double health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	// At 0 the entity dies and leaves its world.
	public void setHealth(double health) {
		this.health = health;
		if(health <= 0)
			getLocation().getWorld().getEntities().remove(this);
	}
}
