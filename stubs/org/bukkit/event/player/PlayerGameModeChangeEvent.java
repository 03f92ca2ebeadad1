// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No setCancelled, unlike Bukkit's cancellable event.
 */
public class PlayerGameModeChangeEvent extends Event {
	private final GameMode newGameMode;

	public PlayerGameModeChangeEvent(Player player, GameMode newGameMode) {
		super(player);
		this.newGameMode = newGameMode;
	}

	public GameMode getNewGameMode() { return newGameMode; }
	public Player getPlayer() { return player; }
}
