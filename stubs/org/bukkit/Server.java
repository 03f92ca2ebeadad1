// Stand-in for a Bukkit server: loads the plug-in of plugin.yml, then plays the actions read from standard input.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (!line.trim().isEmpty()) {
				server.play(line);
			}
		}
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public void enable(File plugins) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		// Only onEnable runs here; Bukkit calls onLoad before it.
		plugin.onEnable();
	}

	public void play(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		Player p = players.get(a[1]);
		switch (a[0]) {
		case "join":
			// A rejoin gives a fresh Player in SURVIVAL with flight off, whereas Bukkit keeps a
			// player's game mode across sessions.
			p = new Player(a[1], Arrays.asList(a).subList(2, a.length));
			players.put(a[1], p);
			call(new PlayerJoinEvent(p));
			break;
		case "move":
			p.location = new Location(Double.parseDouble(a[2]), a.length > 3 ? Float.parseFloat(a[3]) : p.location.getYaw());
			call(new PlayerMoveEvent(p));
			break;
		case "jump":
			if (!call(new PlayerToggleFlightEvent(p)) && p.allowFlight) {
				p.flying = true;
			}
			break;
		case "fall":
			call(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL));
			break;
		case "die":
			call(new PlayerDeathEvent(p));
			break;
		case "mode":
			// Bukkit fires the event before the game mode changes.
			GameMode mode = GameMode.valueOf(a[2]);
			call(new PlayerGameModeChangeEvent(p, mode));
			p.gameMode = mode;
			break;
		case "cmd":
			commands.get(a[2]).execute(p, a[2], Arrays.copyOfRange(a, 3, a.length));
			break;
		}
		System.out.println(p.name + ": " + p.gameMode + ", allowFlight " + p.allowFlight + ", flying " + p.flying
				+ ", velocity " + p.velocity);
	}

	private boolean call(Event event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : ""));
		return event.isCancelled();
	}
}
