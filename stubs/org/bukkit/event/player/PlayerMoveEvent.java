// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
	/**
	 * Lacks Bukkit's from and to.
	 */
	public PlayerMoveEvent(Player player) { super(player); }
	public Player getPlayer() { return player; }
}
