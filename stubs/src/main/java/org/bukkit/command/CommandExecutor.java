// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
