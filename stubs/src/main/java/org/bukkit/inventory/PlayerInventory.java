// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

	private final ItemStack[] items = new ItemStack[36];
	private int heldItemSlot;

	public void clear() {
		Arrays.fill(items, null);
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
