// Stand-in for Bukkit's ChatColor, which no registry here serves: a colour whose text is its § code.
package org.bukkit;

public enum ChatColor {
	AQUA("§b");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
