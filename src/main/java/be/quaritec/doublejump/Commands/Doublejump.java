package be.quaritec.doublejump.Commands;

import be.quaritec.doublejump.Config.Config;
import be.quaritec.doublejump.Logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Switches double jump off for the sender on one use and back on on the next.
 */
public class Doublejump implements CommandExecutor {

	// Who switched double jump off for himself; held in memory only, like the cooldowns.
	public static List<UUID> blacklist = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// False makes Bukkit send the usage text, e.g. to the console.
			return false;
		}

		Player p = (Player) sender;
		String prefix = Config.getMessages().getString("Prefix");

		// remove tells whether he was listed, so one call tests and switches.
		if (blacklist.remove(p.getUniqueId())) {
			p.sendMessage(Logger.color(prefix + Config.getMessages().getString("Enabled")));
		} else {
			blacklist.add(p.getUniqueId());
			// onJump leaves him alone now, so the jump key would start real flight.
			if (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE) {
				p.setAllowFlight(false);
			}
			p.sendMessage(Logger.color(prefix + Config.getMessages().getString("Disabled")));
		}
		return true;
	}

}
