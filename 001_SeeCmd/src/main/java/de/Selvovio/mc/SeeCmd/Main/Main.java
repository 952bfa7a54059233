package de.Selvovio.mc.SeeCmd.Main;

import de.Selvovio.mc.SeeCmd.Commands.Commands;
import de.Selvovio.mc.SeeCmd.Events.Listeners;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	//List with all Players with SeeCmd
	public static ArrayList<Player> haveit = new ArrayList<Player>();
	
	//Config
	public void initConfig() {
		// Reads the file first so the default below only fills a missing key.
		reloadConfig();
		
			getConfig().addDefault("Bei joinen direkt SC aktivieren mit notigen Rechten", false);
			
			
			// Writes defaults into the saved file without overwriting existing values.
			getConfig().options().copyDefaults(true);
			saveConfig();
	}
	
	
	//Enable Plugin
	public void onEnable() {
		//nur in Konsole
		System.out.println("Plugin erfolgreich aktiviert!");
		
		//Events registriern
		Bukkit.getPluginManager().registerEvents(new Listeners(this), this);
		
		//Commands registriern
		this.getCommand("SeeCmd").setExecutor(new Commands(this));
		
		//Config erstellen
		this.initConfig();
	}
	
	//Disable Plugin
	public void onDisable() {
		System.out.println("Plugin erfolgreich deaktiviert!");
	}
	
	
}
