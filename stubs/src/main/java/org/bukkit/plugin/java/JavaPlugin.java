// Stand-in for Bukkit's JavaPlugin, which no registry here serves: the commands of a plug-in's
// plugin.yml, and its config.yml under plugins/<name>/ in the working folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	/** Called by the server with the plug-in's plugin.yml before onEnable. */
	@SuppressWarnings("unchecked")
	public final void init(Map<String, Object> description) {
		configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		if (declared != null) {
			declared.forEach((name, entry) -> commands.put(name.toLowerCase(),
					new PluginCommand(name, entry == null ? null : entry.get("usage"))));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Unlike Bukkit, no defaults from the jar's config.yml.
		config = FileConfiguration.load(configFile);
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	/** The command of that name in plugin.yml, whatever its case, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
