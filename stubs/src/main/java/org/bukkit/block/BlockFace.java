// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.block;

public enum BlockFace {
	NORTH(0, -1),
	SOUTH(0, 1),
	EAST(1, 0),
	WEST(-1, 0);

	final int modX, modZ;

	BlockFace(int modX, int modZ) {
		this.modX = modX;
		this.modZ = modZ;
	}
}
