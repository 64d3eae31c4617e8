// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// A right-click, on a block or in the air (block null), with the item in hand (or null).
public class PlayerInteractEvent extends PlayerEvent {

	private final ItemStack item;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, ItemStack item, Block clickedBlock) {
		super(player);
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public ItemStack getItem() {
		return item;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}
}
