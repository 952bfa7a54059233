/*
 * Plugin entry point that holds the shared watcher list and the static instance that Config reads
 * from; it registers the listener and the command executor, then writes default config values.
 */
package de.Selvovio.mc.SeeCmd.Main;

import de.Selvovio.mc.SeeCmd.Commands.Commands;
import de.Selvovio.mc.SeeCmd.Events.Listeners;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
       public static  ArrayList<Player> haveit = new ArrayList<>();  
       public static Plugin instance;
       
       public void initConfig() {
            instance = this;
            // Defaults are added, copied into the loaded config and saved, so missing keys get
            // written to the file while values already set are kept.
            reloadConfig();
		getConfig().addDefault("prefix", "&7[&2MinoriaSeeCmd&7]");
		getConfig().addDefault("messages.keine Rechte", "&cDazu hast du keine Rechte!");
                getConfig().addDefault("Bei joinen direkt SC aktivieren mit notigen Rechten", false);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
        
    @Override
   public void onEnable() {
       System.out.println("Plugin erfolgreich aktiviert!");
       Bukkit.getPluginManager().registerEvents(new Listeners(this), this);
       getCommand("MinoriaSeeCmd").setExecutor(new Commands(this));
      initConfig();
   }
   @Override
    public void onDisable() {
       System.out.println("Plugin erfolgreich deaktiviert!");
    }
}
