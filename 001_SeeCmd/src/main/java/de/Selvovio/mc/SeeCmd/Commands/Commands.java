/*
 * Handles the SeeCmd command for players only. With no arguments it toggles the sender's entry in
 * the shared Main.haveit list. With one argument it shows help, lists that list, reloads the
 * plugin config, or toggles another online player's entry. Membership in the list is what makes
 * the listener forward other players' commands to a player. Each branch checks its own permission
 * first, and any other argument count falls through to return false.
 */
package de.Selvovio.mc.SeeCmd.Commands;

import de.Selvovio.mc.SeeCmd.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Plugin instance from the constructor, used only to reload its config.
	 */
	private Main plugin;
	
	public Commands(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Static so every branch without the needed permission can send the same reply.
	 */
	public static void noperm(Player p) {
		p.sendMessage("§7[§6SC§7] §4Dazu hast Du keine Rechte!!!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Only a player can use SeeCmd; any other sender, such as the console, is told so.
		if(!(sender instanceof Player)) {
			sender.sendMessage("§7[§6SC§7] §4Diesen Befehl können nur Spieler ausführen!");
			return true;
		}
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("SeeCmd")) {
			
			//Toggle SC for the sender
			if(args.length == 0) {
				if(p.hasPermission("SeeCmd.see")) {
					// Whether the player is in the list decides add or remove, so a second call
					// undoes the first.
					if(!Main.haveit.contains(p)) {
						Main.haveit.add(p);
						p.sendMessage("§7[§6SC§7] §2SeeCmd §6aktiviert!");
						return true;
					} else {
						if(Main.haveit.contains(p)) {
							Main.haveit.remove(p);
							p.sendMessage("§7[§6SC§7] §2SeeCmd §4deaktiviert!");
							return true;
						}
					}
				} else {
					noperm(p);
					return true;
				}
			}
			
			
			
			//Subcommands, otherwise toggle SC for another player
			if(args.length == 1) {
				
				// Returning false here lets the server also send the command's registered usage
				// after these lines.
				if(args[0].equalsIgnoreCase("help")) {
					p.sendMessage("§7======================");
					p.sendMessage("§7/SeeCmd §4-> §6Aktiviert/Deaktiviert SC");
					p.sendMessage("§7/SeeCmd [Spieler] §4-> §6Aktiviert/Deaktiviert SC für Player");
					p.sendMessage("§7/SeeCmd List §4-> §6Listet alle Spieler auf, die SC verwenden");
					p.sendMessage("§7/SeeCmd Reload§4-> §6Reloadet die Config");
					return false;
				}
				
				if(args[0].equalsIgnoreCase("List")) {
					if(p.hasPermission("SeeCmd.List")) {
						p.sendMessage("§7[§6SC§7] §bFolgende Spieler verwenden SC:");
						
						
						// Names come out in the order players were added to the list.
						for(int i=0; i<Main.haveit.size(); i++) {
							
							p.sendMessage(ChatColor.AQUA + Main.haveit.get(i).getDisplayName());
						
						}
						return true;
					} else {
						noperm(p);
						return true;
					}
				}
				
				if(args[0].equalsIgnoreCase("reload")) {
					if(p.hasPermission("SeeCmd.reload")) {
						p.sendMessage("§7[§6SC§7] §cConfig reload...");
						plugin.reloadConfig();
						p.sendMessage("§7[§6SC§7] §2Config reloadet");
						return true;
					} else {
						noperm(p);
						return true;
					}
				}

				// Any other single argument is taken as a player name; if no online player
				// matches, getPlayer returns null and the command ends.
				if(p.hasPermission("SeeCmd.other")) {
					Player other = Bukkit.getPlayer(args[0]);
					if(other == null) {
						return false;
					}
					if(!Main.haveit.contains(other)) {
						Main.haveit.add(other);
						other.sendMessage("§7[§6SC§7] §2SeeCmd §6aktiviert von §5"+ p.getName() +"§6!");
						p.sendMessage("§7[§6SC§7] §2SeeCmd von §5"+ other.getName() +" §6aktiviert!");
						
						return false;
					} else {
						if(Main.haveit.contains(other)) {
							Main.haveit.remove(other);
							other.sendMessage("§7[§6SC§7] §2SeeCmd §6deaktiviert von §5"+ p.getName() +"§6!");
							p.sendMessage("§7[§6SC§7] §2SeeCmd von §5"+ other.getName() +" §6deaktiviert!");
							
							return false;
						}
					}
				} else {
					noperm(p);
					return true;
				}
			}
		}
		// Reached for two or more arguments, a different command name, or the toggle branches that
		// return nothing earlier.
		return false;
	}

}
