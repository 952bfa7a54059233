// Stand-in for Bukkit's PlayerCommandPreprocessEvent, which no registry here serves: the text a
// player typed, slash included, before the command runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit, not cancellable or editable.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
