package be.quaritec.doublejump.Logger;

import net.md_5.bungee.api.ChatColor;

public class Logger {

	// Translates '&' color codes (e.g. &7) into chat colors
	public static String color(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
