package be.quaritec.doublejump.Config;

import be.quaritec.doublejump.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private static YamlConfiguration customConfig1, customConfig2, customConfig3;
	private static File customConfigFile3;

	// Writes the default config.yml and messages.yml where missing, then loads all three files.
	public static void createCustomConfigs() {
		Main plugin = Main.getPlugin(Main.class);
		plugin.saveResource("config.yml", false);
		plugin.saveResource("messages.yml", false);
		customConfig1 = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
		customConfig2 = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
		customConfigFile3 = new File(plugin.getDataFolder(), "data.yml");
		customConfig3 = YamlConfiguration.loadConfiguration(customConfigFile3);
	}

	public static YamlConfiguration getCustomConfig1() {
		return customConfig1;
	}

	public static YamlConfiguration getCustomConfig2() {
		return customConfig2;
	}

	public static YamlConfiguration getCustomConfig3() {
		return customConfig3;
	}

	public static void saveConfig3() {
		try {
			customConfig3.save(customConfigFile3);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
