// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTeleportEvent extends EntityEvent {

	public EntityTeleportEvent(Entity entity) {
		super(entity);
	}
}
