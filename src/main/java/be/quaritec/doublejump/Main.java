/*
 * Loads the YAML files through Config before it registers the onJump listener and the doublejump
 * command, whose executor reads its messages from Config.
 */
package be.quaritec.doublejump;

import be.quaritec.doublejump.Commands.Doublejump;
import be.quaritec.doublejump.Config.Config;
import be.quaritec.doublejump.Listener.onJump;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		Config.createCustomConfigs();
		getServer().getPluginManager().registerEvents(new onJump(), this);
		getCommand("doublejump").setExecutor(new Doublejump());
	}

}
