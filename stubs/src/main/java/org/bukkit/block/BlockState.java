// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.block;

// A snapshot of a block.
public class BlockState {

	final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
