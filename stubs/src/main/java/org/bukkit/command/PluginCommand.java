// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.command;

// A command of a plug-in's plugin.yml.
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
