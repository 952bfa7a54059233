/*
 * Forwards each command a player types to every player in Main.haveit except the typist, and keeps
 * that list in step with joins and quits. When the config flag is true, a join adds a player who
 * has SeeCmd.see. A quit removes the player.
 */
package de.Selvovio.mc.SeeCmd.Events;

import de.Selvovio.mc.SeeCmd.Main.Main;
import de.Selvovio.mc.SeeCmd.Methods.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {

	private Main plugin;
	
	
	public Listeners(Main plugin) {
		this.plugin = plugin;
	}
	
	public Listeners() {
	
	}
	
	@EventHandler
	public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
		
		// Drops the leading slash and splits on spaces, so "/gamemode creative" gives ["gamemode",
		// "creative"].
		String cmd[] = e.getMessage().substring(1).split(" ");
		StringBuilder sb = new StringBuilder();

		for (int i = 1; i < cmd.length; i++)
		{
			// Each argument gets a trailing space, so msg becomes "gamemode creative " and a bare
			// "/spawn" becomes "spawn ".
			sb.append(cmd[i]).append(" ");
	    }
		String ms = sb.toString();
		    
		
		
	    String msg = cmd[0] + " " + ms;
		
	    // The size is read once; each player is read from the live list by index.
	    for (int i = 0, size = Main.haveit.size(); i < size; ++i) {
			Player target = e.getPlayer();
			Player p = Main.haveit.get(i);
			
			//send Message 
			Message.MakeMessage(p, target, msg);
	    }
	    	
		
	}
	

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		// The key must match the default written in Main.initConfig.
		if(plugin.getConfig().getBoolean("Bei joinen direkt SC aktivieren mit notigen Rechten")) {
			Player p = e.getPlayer();
			if(p.hasPermission("SeeCmd.see")) {
				Main.haveit.add(p);
				p.sendMessage("§7[§6SC§7] §2SeeCmd §6aktiviert!");
			}
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Removes the first matching entry, so that player gets no more forwarded commands.
		Main.haveit.remove(p);
	}
	
	
}
