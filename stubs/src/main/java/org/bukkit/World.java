// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.event.entity.EntitySpawnEvent;

public class World {

	private final String name;
	// Blocks that were ever reached; any other block is air.
	final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Chunk chunk = new Chunk(this);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Chunk[] getLoadedChunks() {
		return new Chunk[]{chunk};
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		Block block = blocks.get(key);
		if(block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	// The live entities of this world.
	public List<Entity> getEntities() {
		return entities;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = type == EntityType.ENDERMAN ? new Enderman(location) : new Monster(type, location);
		EntitySpawnEvent event = new EntitySpawnEvent(entity);
		Bukkit.getPluginManager().callEvent(event);
		if(!event.isCancelled())
			entities.add(entity);
		return entity;
	}
}
