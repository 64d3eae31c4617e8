// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	// The material of that legacy numeric id.
	public ItemStack(int id) {
		this(material(id));
	}

	private static Material material(int id) {
		for(Material material : Material.values())
			if(material.getId() == id)
				return material;
		throw new IllegalArgumentException("No material of id " + id);
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
