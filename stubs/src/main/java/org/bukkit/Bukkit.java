// Stand-in for Bukkit's Bukkit class, which no registry here serves: it hands on to the console server in stubs/.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import server.ConsoleServer;

public final class Bukkit {
	private static ConsoleServer server;

	public static void setServer(ConsoleServer server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	/** The online player of that name, whatever its case, else null. */
	public static Player getPlayer(String name) {
		// Bukkit also prefix-matches; this doesn't.
		return server.getPlayer(name);
	}
}
