// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
	// Ground below y 64, air from 64 up.
	public Block getBlockAt(Location location) {
		return new Block(location.getY() < 64 ? Material.GRASS_BLOCK : Material.AIR);
	}

	public void playEffect(Location location, Effect effect, int data, int radius) {
		System.out.println(effect + " at " + location);
	}
}
