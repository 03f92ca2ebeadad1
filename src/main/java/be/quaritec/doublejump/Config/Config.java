/*
 * Holds the plug-in's three YAML files in static fields that every caller shares.
 * createCustomConfigs must run before any getter or saveData, because until then those fields are
 * null. Of the three files, only data.yml is ever saved back.
 */
package be.quaritec.doublejump.Config;

import be.quaritec.doublejump.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private static YamlConfiguration config, messages, data;
	private static File dataFile;

	// Writes the default config.yml and messages.yml where missing, then loads all three files.
	public static void createCustomConfigs() {
		Main plugin = Main.getPlugin(Main.class);
		// With replace false, a file already on disk is kept as it is; only missing ones are
		// copied.
		plugin.saveResource("config.yml", false);
		plugin.saveResource("messages.yml", false);
		config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
		messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
		dataFile = new File(plugin.getDataFolder(), "data.yml");
		data = YamlConfiguration.loadConfiguration(dataFile);
	}

	public static YamlConfiguration getConfig() {
		return config;
	}

	public static YamlConfiguration getMessages() {
		return messages;
	}

	public static YamlConfiguration getData() {
		return data;
	}

	public static void saveData() {
		try {
			data.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
