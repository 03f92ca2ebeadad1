// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final double y;
	private final float yaw;

	public Location(double y, float yaw) {
		this.y = y;
		this.yaw = yaw;
	}

	public double getY() { return y; }
	public float getYaw() { return yaw; }
	/**
	 * Returns a copy; Bukkit's subtract changes this Location itself.
	 */
	public Location subtract(double x, double y, double z) { return new Location(this.y - y, yaw); }

	// Yaw 0 faces +z, 90 faces -x.
	public Vector getDirection() {
		double r = Math.toRadians(yaw);
		return new Vector(-Math.sin(r), 0, Math.cos(r));
	}

	@Override
	public String toString() { return "y " + y + ", yaw " + yaw; }
}
