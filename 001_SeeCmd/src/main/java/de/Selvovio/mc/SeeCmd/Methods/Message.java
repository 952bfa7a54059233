/*
 * Sends a watcher the typing player's name and command, unless the watcher is that player.
 */
package de.Selvovio.mc.SeeCmd.Methods;

import org.bukkit.entity.Player;

public class Message {

	public static void MakeMessage(Player p, Player target, String msg) {
		if(p != target) {
			p.sendMessage("§7[§6SC§7] §a" + target.getName() + ": §b/" + msg);
		}
	}
	
	
}
