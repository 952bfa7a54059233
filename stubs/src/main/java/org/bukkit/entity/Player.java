// Stand-in for Bukkit's Player, which no registry here serves: a name, the permissions given at
// join, and each message printed as [name] message.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PrintStream out;

	public Player(String name, List<String> permissions, PrintStream out) {
		this.name = name;
		this.out = out;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	/**
	 * Bukkit also grants ops and default permissions; this doesn't.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}
}
