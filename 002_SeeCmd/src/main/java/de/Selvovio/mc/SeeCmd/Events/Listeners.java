/*
 * Feeds the command spy: each command a player types is rebuilt and passed through Message to
 * every player in Main.haveit, while join and quit events add players to that list and remove them
 * from it.
 */
package de.Selvovio.mc.SeeCmd.Events;

import de.Selvovio.mc.SeeCmd.Main.Config;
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
        // Drops the leading slash and splits on single spaces, so "/tp Bob Alice" gives msg "tp
        // Bob Alice " with a trailing space, and "/spawn" gives "spawn ".
        String[] cmd = e.getMessage().substring(1).split(" ");
		StringBuilder sb = new StringBuilder();
			for (int i = 1; i < cmd.length; i++) {
				sb.append(cmd[i]).append(" ");
			}
			String ms = sb.toString();
			String msg = cmd[0] + " " + ms;
        
      // Iteration is bounded by the size read here, but get(i) reads the live list.
      int size = Main.haveit.size();
      for (int i = 0; i < size; i++) {
            Player target = e.getPlayer();
		Player p =  Main.haveit.get(i);
		Message.MakeMessage(p, target, msg);
		}
        }
       @EventHandler
    public void onJoin(PlayerJoinEvent e) {
           // Auto-activation on join stays off unless this config key, which Main defaults to
           // false, is set to true.
           if(plugin.getConfig().getBoolean("Bei joinen direkt SC aktivieren mit notigen Rechten")) {
                        Player p = e.getPlayer();
                        if (!p.hasPermission("MinoriaSeeCmd.see")) {
                            return;
                        }
                        Main.haveit.add(p);
                        p.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §aaktiviert§e!"); 
           }
           
    }
    	@EventHandler
    public void onQuit(PlayerQuitEvent e) {
            Player p = e.getPlayer();
                        // Removes the leaving player so they neither receive forwarded commands
                        // nor appear in the List output.
                        Main.haveit.remove(p);
                      
    }
}
