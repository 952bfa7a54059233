// Stand-in for Bukkit's CommandSender, which no registry here serves.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
