// Stand-in for Bukkit's PluginCommand, which no registry here serves: a command from a plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; a false return sends the usage, with the label typed for <command>. */
	public void execute(CommandSender sender, String label, String[] args) {
		// No permission check here, unlike Bukkit.
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
