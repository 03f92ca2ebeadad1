// Stand-in for the Bukkit API.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	/**
	 * Unlike Bukkit, false sends no usage.
	 */
	public void execute(CommandSender sender, String label, String[] args) { executor.onCommand(sender, this, label, args); }
}
