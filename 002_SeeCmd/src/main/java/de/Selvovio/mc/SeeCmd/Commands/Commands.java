/*
 * Runs the MinoriaSeeCmd command for players only, adding or removing players in the static list
 * Main.haveit, which Listeners reads to forward typed commands to each listed player. No arguments
 * toggles the sender; a single argument is either a keyword (help, list, reload) or an online
 * player's name to toggle, each behind its own permission.
 */
package de.Selvovio.mc.SeeCmd.Commands;

import de.Selvovio.mc.SeeCmd.Main.Config;
import de.Selvovio.mc.SeeCmd.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    private Main plugin;
    
            public Commands(Main plugin) {
		this.plugin = plugin;
	}

	 
		/**
		 * Returning true means the command was handled; the false returns let Bukkit also show the
		 * command's usage text.
		 */
		public boolean onCommand(CommandSender sender, Command cmd,
				String label, String[] args) {
	            // Only a player can use MinoriaSeeCmd; a console sender is told so.
	            if(!(sender instanceof Player)) {
	                sender.sendMessage(Config.prefix() + " §4Diesen Befehl können nur Spieler ausführen!");
	                return true;
	            }
	            Player p = (Player) sender;
        
        if(cmd.getName().equalsIgnoreCase("MinoriaSeeCmd")) {
     if(args.length == 0) {
            if(!p.hasPermission("MinoriaSeeCmd.see")) {
                noperm(p);
                return true;
            }
            // Works as a toggle: a player already in the list is removed, otherwise added, so two
            // calls in a row restore the original state.
            if (!Main.haveit.contains(p)) {
                        Main.haveit.add(p);
                        p.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §eaktiviert!");
                        return true;
                    } else if(Main.haveit.contains(p)){
                        Main.haveit.remove(p);
                        p.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §edeaktiviert!");
                        return true;
                    }
     }
     if(args.length == 1) {
          // Keywords are matched before the player lookup, so an online player whose name equals
          // help, list or reload cannot be targeted here.
          if(args[0].equalsIgnoreCase("help")) {
                    p.sendMessage("§e======================");
                    p.sendMessage("§c§l/SeeCmd §e-> §eAktiviert/Deaktiviert SC");
                    p.sendMessage("§c§l/SeeCmd [Spieler] §e-> §eAktiviert/Deaktiviert SC für Player");
                    p.sendMessage("§c§l/SeeCmd List §e-> §eListet alle Spieler auf, die SC verwenden");
                    p.sendMessage("§c§l/SeeCmd Reload§e-> §eReloadet die Config");
                    return false;
             }
          if(args[0].equalsIgnoreCase("List")) {
              if(p.hasPermission("MinoriaSeeCmd.List")) {
                        p.sendMessage(Config.prefix() + " §eFolgende Spieler verwenden §c§lMSC:");
                        // Prints display names in list order, one message each; an empty list
                        // prints only the header.
                        for (int i = 0; i < Main.haveit.size(); i++) {
                            p.sendMessage("§c§l" + Main.haveit.get(i).getDisplayName());
                        }
                        return true;
              } else noperm(p);
              return true;
          }
          if(args[0].equalsIgnoreCase("reload")) {
              if(p.hasPermission("MinoriaSeeCmd.reload")) {
                  p.sendMessage(Config.prefix() + " §c§lConfig reload...");
                  // Rereads the config file, and Config reads values on each call, so a changed
                  // prefix shows up in the next message.
                  plugin.reloadConfig();
                  p.sendMessage(Config.prefix() + " §eConfig reloadet");
                  return true;
              } else noperm(p);
              return true;
          }
         // Toggling someone else needs this permission but not the see permission.
         if (!p.hasPermission("MinoriaSeeCmd.other")) {
		noperm(p);
		return true;
	}
                    
        Player other = Bukkit.getPlayer(args[0]);
        // An unknown or offline name returns false without any message of its own.
        if (other == null) {
            return false;
        }
        // Same toggle as above, applied to the target, and both players are told who changed it.
        if(!Main.haveit.contains(other)) {
        Main.haveit.add(other);
        other.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §aaktiviert von §c§l" + p.getName() + "§e!");
         p.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §evon §c§l" + other.getName() + " §aaktiviert!");
        return false;
        } 
        if(Main.haveit.contains(other)) {
        Main.haveit.remove(other);
        other.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §cdeaktiviert §evon §c§l" + p.getName() + "§e!");
        p.sendMessage(Config.prefix() + " §c§lMinoriaSeeCmd §evon §c§l" + other.getName() + " §cdeaktiviert§e!");
        }
     }
        }
                    // Reached for two or more arguments and after toggling another player off.
                    return false;
                }
/**
 * Sends the configured no-permission text after the prefix.
 */
public static void noperm(Player p) {
           p.sendMessage(Config.prefix() + " " + Config.noperms());	
	}
	    }
