// Stand-in for the Bukkit API's PluginCommand: a command of plugin.yml and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * As on a server, an executor that returns false makes the sender see the usage, /NAME when
	 * plugin.yml gives none.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, this stub checks no permission that plugin.yml sets for the command
		// before running the executor.
		if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("/" + name);
		}
	}
}
