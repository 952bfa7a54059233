/*
 * Reads the prefix and no-permission texts from the live config, turning & color codes into §.
 */
package de.Selvovio.mc.SeeCmd.Main;

public class Config {
    
     public static String prefix() {
	       return Main.instance.getConfig().getString("prefix").replaceAll("&", "§");
	 }
	public static String noperms() {
	   return Main.instance.getConfig().getString("messages.keine Rechte").replaceAll("&", "§");
	}
    
}
