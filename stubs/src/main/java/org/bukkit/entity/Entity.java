// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

	private final EntityType type;
	private Location location;
	private String customName;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	// Nothing here draws names or deals damage to entities: these two change nothing.
	public void setCustomNameVisible(boolean visible) {
	}

	public void setInvulnerable(boolean invulnerable) {
	}
}
