/*
 * Drives the plug-in end to end through org.bukkit.Server. Each test enables the plug-in in a
 * fresh temporary folder and replays text actions such as join, move, jump, die, mode and cmd. It
 * then checks the captured standard output, where Server prints every event it fires and the
 * player's state after each action. Some tests also check the jump counters written to data.yml.
 */
package be.quaritec.doublejump;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Plays actions through the plug-in as the stand-in server starts it.
public class DoubleJumpTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * JUnit builds a new instance for each test, so every test gets its own Server with no
	 * players.
	 */
	private final Server server = new Server();

	private Path file(String name) {
		// Server.enable names the data folder after plugin.yml's name, and these paths assume that
		// name is DoubleJump.
		return tmp.getRoot().toPath().resolve("DoubleJump/" + name);
	}

	// Starts with the shipped config.yml, in which the first text of edit becomes the second.
	private void start(String... edit) throws Exception {
		// With no edit, saveResource copies the shipped config.yml. With an edit, the file is
		// written first, and saveResource, which skips existing files, keeps it. If edit[0] does
		// not occur in the file, the config stays as shipped.
		if (edit.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")));
			Files.createDirectories(file(""));
			Files.write(file("config.yml"), config.replace(edit[0], edit[1]).getBytes());
		}
		server.enable(tmp.getRoot());
	}

	private void played(String text, String... lines) throws Exception {
		out.reset();
		// Set before the actions, so everything Server and Player print lands in out, in UTF-8 so
		// the section signs of colour codes survive.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for (String line : lines) {
			server.play(line);
		}
		// Passes when text occurs anywhere in the output, so text spanning several lines also
		// checks their order; the whole output serves as the failure message.
		assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains(text));
	}

	private void counts(String jumps) throws IOException {
		// Searches the raw data.yml text, so it passes when any entry shows that count.
		assertTrue(new String(Files.readAllBytes(file("data.yml"))).contains("Jumps: " + jumps));
	}

	@Test
	public void startWritesTheDefaultFiles() throws Exception {
		start();
		assertTrue(Files.exists(file("config.yml")) && Files.exists(file("messages.yml")));
	}

	@Test
	public void joinAllowsFlightWithThePermissionAndSeedsTheCounter() throws Exception {
		start();
		played("Ann: SURVIVAL, allowFlight true", "join Ann doublejump.use");
		played("Bob: SURVIVAL, allowFlight false", "join Bob");
		counts("0");
	}

	@Test
	public void withoutCooldownEachJumpLaunchesAndCounts() throws Exception {
		start("UseCooldown: true", "UseCooldown: false");
		// Yaw 90 faces -x, so the expected velocity (-2, 1, 0) is the direction (-1, 0, 0) doubled
		// with y set to 1. The final rejoin must leave the count at 2.
		played("[Ann] §aWhoosh!\nAnn hears ENTITY_GHAST_SHOOT\nENDER_SIGNAL at y 66.0, yaw 90.0\nPlayerToggleFlightEvent cancelled\n"
				+ "Ann: SURVIVAL, allowFlight true, flying false, velocity (-2.00, 1.00, 0.00)",
				"join Ann doublejump.use", "move Ann 66 90", "jump Ann", "jump Ann", "join Ann doublejump.use");
		counts("2");
	}

	@Test
	public void cooldownRefusesWithTheSecondsLeftUntilAMoveAfterIt() throws Exception {
		start("CooldownInSec: 3", "CooldownInSec: 2");
		// With a 2-second cooldown, the second jump straight after the first is refused and flight
		// is taken away. Yaw 0 faces +z, so the first launch is (0, 1, 2).
		played("Wait 1s.\nPlayerToggleFlightEvent cancelled\nAnn: SURVIVAL, allowFlight false, flying false, velocity (0.00, 1.00, 2.00)",
				"join Ann doublejump.use", "move Ann 66", "jump Ann", "jump Ann");
		played("allowFlight false", "move Ann 67");
		// Waits out the whole cooldown, so the next move gives flight back. The refused jump is
		// not counted, hence 2.
		Thread.sleep(2000);
		played("velocity (-2.00, 1.00, 0.00)", "move Ann 66 90", "jump Ann");
		counts("2");
	}

	@Test
	public void noPermissionIsSaidInColourInMidAirOnly() throws Exception {
		start();
		// The text after join ends with velocity null, so the jump from the starting height 64
		// must send no refusal; only after the move to 65 is one sent.
		played("null\nPlayerToggleFlightEvent", "join Bob", "jump Bob");
		played("[Bob] §8[§bDoubleJump§8] §cYou may not double jump.\nPlayerToggleFlightEvent\nBob: SURVIVAL, allowFlight false", "move Bob 65", "jump Bob");
	}

	@Test
	public void switchedOffRefusesTheJumpAndGrantsNoFlight() throws Exception {
		start("DoubleJump: true", "DoubleJump: false");
		// With DoubleJump off, neither the join, the death nor the switch to ADVENTURE may grant
		// flight, and the jump is still cancelled.
		played("is off.\n[Ann] \n[Ann] §f-----", "join Ann doublejump.use", "move Ann 66", "die Ann", "mode Ann ADVENTURE", "jump Ann");
		assertTrue(!out.toString().contains("allowFlight true") && out.toString().contains("cancelled"));
	}

	@Test
	public void fallDamageIsCancelledUnlessAllowed() throws Exception {
		start();
		played("EntityDamageEvent cancelled", "join Ann", "fall Ann");
		// Overwrites config.yml and enables again on the same Server, which keeps Ann and
		// registers a second listener beside the first.
		start("FallDamage: false", "FallDamage: true");
		// The newline right after the event name means it was not cancelled.
		played("EntityDamageEvent\n", "fall Ann");
	}

	@Test
	public void gameModeChangeGivesFlightToCreativeOnes() throws Exception {
		start();
		// The event fires before the mode is set, yet the state printed afterwards must show
		// flight granted.
		played("CREATIVE, allowFlight true", "join Bob", "mode Bob CREATIVE");
	}

	@Test
	public void deathGivesFlightToCreativeAndPermittedOnes() throws Exception {
		start();
		played("CREATIVE, allowFlight true", "join Bob", "mode Bob CREATIVE", "die Bob");
		// Two quick jumps let the cooldown take Ann's flight away; her death must then give it
		// back.
		played("allowFlight false", "join Ann doublejump.use", "move Ann 66", "jump Ann", "jump Ann");
		played("allowFlight true", "die Ann");
	}

	@Test
	public void commandSwitchesDoubleJumpOffAndOn() throws Exception {
		start();
		played("is off.\nAnn: SURVIVAL, allowFlight false", "join Ann doublejump.use", "cmd Ann doublejump");
		// The jump after switching off is not cancelled and grants nothing.
		played("PlayerToggleFlightEvent\nAnn: SURVIVAL, allowFlight false", "move Ann 67", "jump Ann");
		played("allowFlight true, flying false, velocity null\n[Ann] §aWhoosh!", "cmd Ann doublejump", "move Ann 66", "jump Ann");
	}
}
