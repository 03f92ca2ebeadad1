// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	/**
	 * Bukkit's also takes drops and experience.
	 */
	public PlayerDeathEvent(Player player) { super(player); }
	public Player getEntity() { return player; }
}
