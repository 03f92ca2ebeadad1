// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
	protected final Player player;
	protected boolean cancelled;

	protected Event(Player player) { this.player = player; }
	/**
	 * In Bukkit, only Cancellable events have this.
	 */
	public boolean isCancelled() { return cancelled; }
}
