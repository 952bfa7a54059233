/*
 * Sends a watcher a line naming the player who typed a command, unless both are the same Player
 * object.
 */
package de.Selvovio.mc.SeeCmd.Methods;

import de.Selvovio.mc.SeeCmd.Main.Config;

import org.bukkit.entity.Player;

public class Message {
    
    public static void MakeMessage(Player p, Player other, String msg) {
        if (p != other) {
                     p.sendMessage(Config.prefix() + " §c§l" + other.getName() + "§e: §e/" + msg); 
			
    }
    }
}
