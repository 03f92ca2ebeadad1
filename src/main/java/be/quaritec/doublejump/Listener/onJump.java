/*
 * Turns the client's flight toggle into a double jump for players with "doublejump.use" in
 * survival or adventure. The join, game-mode, move and death handlers keep allow-flight switched
 * on, so a second press of jump in the air fires PlayerToggleFlightEvent; onJump then cancels the
 * real flight and applies a launch velocity. The shared cooldowns map is written by onJump and
 * read by onMove, which only restores allow-flight once the stored expiry time has passed. Each
 * successful jump adds one to "Players.<uuid>.Jumps" in the data file and saves it. Every handler
 * except onJump first checks Settings.DoubleJump, and all handlers skip players in
 * Doublejump.blacklist.
 */
package be.quaritec.doublejump.Listener;

import be.quaritec.doublejump.Commands.Doublejump;
import be.quaritec.doublejump.Config.Config;
import be.quaritec.doublejump.Logger.Logger;
import be.quaritec.doublejump.Main;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class onJump implements Listener {

	/**
	 * Maps a player's UUID to the epoch millisecond when their next jump is allowed; it is kept
	 * only in memory.
	 */
	Map<UUID, Long> cooldowns = new HashMap<>();

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		if (!Config.getConfig().getBoolean("Settings.DoubleJump")) {
			return;
		}

		Player p = e.getPlayer();

		if (Doublejump.blacklist.contains(p.getUniqueId())) {
			return;
		}

		if (p.hasPermission("doublejump.use")
				&& (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE)) {
			p.setAllowFlight(true);
		}

		// When nothing is stored under the player's key, the jump counter is seeded with 0 and
		// saved, so later increments in onJump find a value.
		String data = Config.getData().getString("Players." + e.getPlayer().getUniqueId());
		if (data == null) {
			Config.getData().set("Players." + e.getPlayer().getUniqueId() + ".Jumps", 0);
			Config.saveData();
		}

	}

	@EventHandler
	public void GamemodeChange(PlayerGameModeChangeEvent e) {
		if (Config.getConfig().getBoolean("Settings.DoubleJump")) {

			Player p = e.getPlayer();

			if (Doublejump.blacklist.contains(p.getUniqueId())) {
				return;
			}
			// Creative players get flight whether or not they hold the permission.
			if (e.getNewGameMode() == GameMode.CREATIVE) {

				p.setAllowFlight(true);
			}

			if (p.hasPermission("doublejump.use")
					&& (e.getNewGameMode() == GameMode.SURVIVAL || e.getNewGameMode() == GameMode.ADVENTURE)) {
				p.setAllowFlight(true);
			}

		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {

		if (Config.getConfig().getBoolean("Settings.DoubleJump")) {

			Player p = e.getPlayer();
			if (Doublejump.blacklist.contains(p.getUniqueId())) {
				return;
			}

			// Once the cooldown has expired, onMove gives flight back. For example, a jump at
			// 10000 ms with CooldownInSec 3 stores 13000, so moves before 13000 leave flight off.
			// Here the game mode is checked.
			if (cooldowns.containsKey(p.getUniqueId())) {
				if (cooldowns.get(p.getUniqueId()) <= System.currentTimeMillis()) {
					if (p.hasPermission("doublejump.use")
							&& (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE)) {
						p.setAllowFlight(true);
					}
				}
			} else if (cooldowns.get(p.getUniqueId()) == null && p.hasPermission("doublejump.use")) {
				p.setAllowFlight(true);
			}

		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {

		if (Config.getConfig().getBoolean("Settings.DoubleJump")) {
			Player p = e.getEntity();
			if (Doublejump.blacklist.contains(p.getUniqueId())) {
				return;
			}

			// Creative players get flight back before the permission check, so they keep it even
			// without "doublejump.use".
			if (p.getGameMode() == GameMode.CREATIVE) {
				p.setAllowFlight(true);
				return;
			}

			if (!p.hasPermission("doublejump.use")) {
				return;
			}

			if (p.getGameMode() == GameMode.SPECTATOR) {
				return;
			}

			p.setAllowFlight(true);
		}

	}

	@EventHandler
	public void onFall(EntityDamageEvent e) {

		if (Config.getConfig().getBoolean("Settings.DoubleJump")) {

			if (e.getEntity() instanceof Player) {
				if (Doublejump.blacklist.contains(e.getEntity().getUniqueId())) {
					return;
				}

				// This cancels every fall-damage event for players who are not blacklisted, not
				// only falls that follow a jump.
				if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
					if (!Config.getConfig().getBoolean("Settings.FallDamage")) {
						e.setCancelled(true);
					}
				}
			}
		}

	}

	@EventHandler
	public void onJump(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();

		// In creative and spectator, the toggle is real flight and is left to the game.
		if (p.getGameMode() == GameMode.CREATIVE) {
			return;
		}

		if (p.getGameMode() == GameMode.SPECTATOR) {
			return;
		}

		if (Doublejump.blacklist.contains(p.getUniqueId())) {
			return;
		}

		if (Config.getConfig().getBoolean("Settings.DoubleJump")) {

			if (p.hasPermission("doublejump.use")) {

				// Cancelling stops the player from entering flight mode; the jump comes only from
				// the velocity set below.
				e.setCancelled(true);

				int m = Config.getConfig().getInt("Settings.Multiply");
				String dbmessage = Config.getMessages().getString("JumpMessage");

				Location loca = p.getLocation();

				if (Config.getConfig().getBoolean("Settings.UseCooldown")) {
					if (cooldowns.containsKey(p.getUniqueId())) {

						// Still cooling down: the time left is truncated to whole seconds, so 2500
						// ms shows as "2". Flight is switched off so further presses fire nothing,
						// and onMove turns it back on after expiry.
						if (cooldowns.get(p.getUniqueId()) > System.currentTimeMillis()) {

							if (Config.getConfig().getBoolean("Settings.UseCooldownMessage")) {
								long timeLeft = (cooldowns.get(p.getUniqueId()) - System.currentTimeMillis()) / 1000;
								String message = Config.getMessages().getString("UnderCooldown");
								message = message.replaceAll("%timeleft%", String.valueOf(timeLeft));
								p.sendMessage(Logger.color(message));
							}

							p.setAllowFlight(false);
							e.setCancelled(true);
						} else {

							// Haal het getal in de config op en plaats hem vervolgens in het hashmap.

							String timecooldown = Config.getConfig().getString("Settings.CooldownInSec");

							// CooldownInSec is read as a string and parsed; a value that is not
							// numeric, or missing, throws NumberFormatException before any launch.
							// A value of 3 stores now + 3000 ms.
							cooldowns.put(p.getUniqueId(),
									System.currentTimeMillis() + (Integer.parseInt(timecooldown)) * 1000L);

							// The look direction is scaled by Multiply, and then Y is forced to 1.
							// With Multiply 2, looking level toward -Z gives (0, 1, -2).
							p.setVelocity(p.getLocation().getDirection().multiply(m).setY(1));

							if (Config.getConfig().getBoolean("Settings.UseMessage")) {
								p.sendMessage(Logger.color(dbmessage));
							}

							if (Config.getConfig().getBoolean("Settings.UseSounds")) {
								p.playSound(p.getLocation(), Sound.ENTITY_GHAST_SHOOT, 2, 1);

							}

							if (Config.getConfig().getBoolean("Settings.UseParticals")) {
								p.getWorld().playEffect(loca, Effect.ENDER_SIGNAL, 0, 20);
							}

							// With no stored count, the counter is set to 1. The write of 0 below
							// is then overwritten by the write of count, so the file is saved
							// twice. A stored 5 becomes 6.
							int huidigeJumps = Config.getData()
									.getInt("Players." + p.getUniqueId() + ".Jumps");
							String huidigeJumpsString = Config.getData()
									.getString("Players." + p.getUniqueId() + ".Jumps");
							int count = 0;

							if (huidigeJumpsString == null) {
								count = 1;
								Config.getData().set("Players." + e.getPlayer().getUniqueId() + ".Jumps", 0);
								Config.saveData();
							} else {
								count = huidigeJumps + 1;
							}

							Config.getData().set("Players." + p.getUniqueId() + ".Jumps", count);
							Config.saveData();

						}
					} else {

						// Haal het getal in de config op en plaats hem vervolgens in het hashmap.

						String timecooldown = Config.getConfig().getString("Settings.CooldownInSec");

						cooldowns.put(p.getUniqueId(),
								System.currentTimeMillis() + (Integer.parseInt(timecooldown)) * 1000L);

						p.setVelocity(p.getLocation().getDirection().multiply(m).setY(1));

						if (Config.getConfig().getBoolean("Settings.UseMessage")) {
							p.sendMessage(Logger.color(dbmessage));
						}

						if (Config.getConfig().getBoolean("Settings.UseSounds")) {
							p.playSound(p.getLocation(), Sound.ENTITY_GHAST_SHOOT, 2, 1);

						}

						if (Config.getConfig().getBoolean("Settings.UseParticals")) {
							p.getWorld().playEffect(loca, Effect.ENDER_SIGNAL, 0, 20);
						}

						int huidigeJumps = Config.getData().getInt("Players." + p.getUniqueId() + ".Jumps");
						String huidigeJumpsString = Config.getData()
								.getString("Players." + p.getUniqueId() + ".Jumps");
						int count = 0;

						if (huidigeJumpsString == null) {
							count = 1;
							Config.getData().set("Players." + e.getPlayer().getUniqueId() + ".Jumps", 0);
							Config.saveData();
						} else {
							count = huidigeJumps + 1;
						}

						Config.getData().set("Players." + p.getUniqueId() + ".Jumps", count);
						Config.saveData();
					}
				} else {
					p.setVelocity(p.getLocation().getDirection().multiply(m).setY(1));

					if (Config.getConfig().getBoolean("Settings.UseMessage")) {
						p.sendMessage(Logger.color(dbmessage));
					}

					if (Config.getConfig().getBoolean("Settings.UseSounds")) {
						p.playSound(p.getLocation(), Sound.ENTITY_GHAST_SHOOT, 2, 1);
					}

					if (Config.getConfig().getBoolean("Settings.UseParticals")) {
						p.getWorld().playEffect(loca, Effect.ENDER_SIGNAL, 0, 20);
					}

					int huidigeJumps = Config.getData().getInt("Players." + p.getUniqueId() + ".Jumps");
					String huidigeJumpsString = Config.getData()
							.getString("Players." + p.getUniqueId() + ".Jumps");
					int count = 0;

					// Without a cooldown, a missing count is not seeded. The player is told to
					// relog, but 1 is still stored.
					if (huidigeJumpsString == null) {
						count = 1;
						p.sendMessage(Logger.color("&c&lThere was an error, Please relog!"));

					} else {
						count = huidigeJumps + 1;
					}

					Config.getData().set("Players." + p.getUniqueId() + ".Jumps", count);
					Config.saveData();

				}
			} else {

				// The no-permission message goes out only when the block below the player's feet
				// is air.
				Block b = p.getWorld().getBlockAt(p.getLocation().subtract(0, 1, 0));

				if (b.getType().equals(Material.AIR)) {

					p.sendMessage(Logger.color(Config.getMessages().getString("Prefix")
							+ Config.getMessages().getString("NoPerms")));

				}

			}
		} else {
			// With the feature disabled, the player is told so, and flight is removed and
			// cancelled. Unlike in the other handlers, this happens for every non-creative,
			// non-spectator player who is not blacklisted.
			p.sendMessage(Logger.color("&f---------------------"));
			p.sendMessage("");
			p.sendMessage(Logger.color(Config.getMessages().getString("Prefix")
					+ Config.getMessages().getString("Disabled")));
			p.sendMessage("");
			p.sendMessage(Logger.color("&f---------------------"));

			p.setAllowFlight(false);
			p.setFlying(false);
			e.setCancelled(true);

		}

	}
}
