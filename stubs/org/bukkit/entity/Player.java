// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	public final String name;
	private final World world = new World();
	private final List<String> permissions;
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean allowFlight, flying;
	public Location location = new Location(64, 0);
	public Vector velocity;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	/**
	 * Derived from the name; Bukkit gives the account's UUID.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public GameMode getGameMode() { return gameMode; }

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
	}

	/**
	 * Bukkit throws when flight is not allowed; this stub sets it anyway.
	 */
	public void setFlying(boolean value) { flying = value; }
	public Location getLocation() { return location; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public World getWorld() { return world; }

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
