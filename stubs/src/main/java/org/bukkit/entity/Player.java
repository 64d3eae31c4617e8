// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

// A connected player; what they receive is printed.
public class Player extends LivingEntity implements OfflinePlayer, CommandSender {

	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private int foodLevel = 20;
	/**
	 * Null until set, where a Bukkit player starts on the main scoreboard.
	 */
	private Scoreboard scoreboard;

	public Player(String name, boolean op, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
