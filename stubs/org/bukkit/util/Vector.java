// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(int m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		// Bukkit prints the raw x,y,z; this rounds them to two places.
		return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", round(x), round(y), round(z));
	}

	// -0.0 and -1e-16 print as 0.00.
	private static double round(double d) { return Math.round(d * 100) / 100.0; }
}
