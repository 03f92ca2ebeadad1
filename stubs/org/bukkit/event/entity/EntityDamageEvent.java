// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		FALL
	}

	private final DamageCause cause;

	/**
	 * No damage amount, which Bukkit's constructor requires.
	 */
	public EntityDamageEvent(Player player, DamageCause cause) {
		super(player);
		this.cause = cause;
	}

	public Player getEntity() { return player; }
	public DamageCause getCause() { return cause; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
