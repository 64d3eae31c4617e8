// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit;

public enum Material {
	AIR(0),
	STONE(1),
	WATER(8),
	STATIONARY_WATER(9),
	WOOL(35),
	SIGN_POST(63),
	EMERALD_BLOCK(133),
	STAINED_CLAY(159),
	MAGMA_CREAM(378);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
