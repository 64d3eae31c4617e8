// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;

// The one loaded chunk of its world: it holds the whole world.
public class Chunk {

	private final World world;

	Chunk(World world) {
		this.world = world;
	}

	public Entity[] getEntities() {
		return world.getEntities().toArray(new Entity[0]);
	}

	public BlockState[] getTileEntities() {
		List<BlockState> states = new ArrayList<BlockState>();
		for(Block block : world.blocks.values())
			if(block.getType() == Material.SIGN_POST)
				states.add(block.getState());
		return states.toArray(new BlockState[0]);
	}
}
