// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerToggleFlightEvent extends Event {
	/**
	 * Lacks Bukkit's isFlying.
	 */
	public PlayerToggleFlightEvent(Player player) { super(player); }
	public Player getPlayer() { return player; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
