/*
 * Checks what the plug-in does when it starts with an unfinished game left in config.yml and when
 * the host stops, and checks that Configs keeps statistics.yml across loads.
 */
package fr.telralor.dac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.telralor.dac.main.Main;
import fr.telralor.deacoudre.util.config.Configs;

import host.Host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class LifecycleTest {

	private static final String MANAGER = "Admin /dac set manager location\nAdmin /dac set manager enable true\n";

	@Test
	public void startEndsAnUnfinishedGameAndPlacesTheManager() throws Exception {
		// The first run ends mid-game, with Bob's dive block placed and game: true saved; the
		// second run starts again in the same folder.
		HostRun first = HostRun.run(HostRun.GAME + MANAGER + "Bob move 0 50 0\n");
		assertTrue(first.config(), first.config().contains("game: true"));
		HostRun run = HostRun.run(first.dir, "join Admin op\nshow block 0 50 0\nshow entities\nAdmin /dac close Arena\n");
		// After the restart the dive block is water again, the game fields and dive blocks in the
		// config are reset, and the manager stands where Admin last was, at 0 70 0.
		run.has("block: WATER\nentity ENDERMAN world 0.0 70.0 0.0 §6[Manager] Mevo l'enderman\n", "§aArène fermé.");
		assertTrue(run.config(), run.config().contains("game: false") && run.config().contains("playerInGame: 0"));
		assertFalse(run.config(), run.config().contains("blocks") || run.config().contains("- Alex"));
	}

	// In this process, to see the world once the host has stopped.
	@Test
	public void stopUnregistersTheArenasAndKillsTheManager() throws Exception {
		// This test runs the host inside the JUnit process, so the config sits under the working
		// folder and is deleted first. Standard output and input are swapped for the script and
		// restored in finally.
		new File("plugins/DAC/config.yml").delete();
		PrintStream console = System.out;
		InputStream keyboard = System.in;
		System.setOut(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
		System.setIn(new ByteArrayInputStream((HostRun.ARENA + MANAGER + "join Alex\nAlex click 5 64 5\nstop\n").getBytes(StandardCharsets.UTF_8)));
		try {
			Host.main(new String[]{new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()});
		} finally {
			System.setOut(console);
			System.setIn(keyboard);
		}
		// Host's fields are static, so the world and players outlive main here and can be
		// inspected after stop.
		assertTrue(Main.r.dacs.isEmpty() && Main.r.dacOfString.isEmpty());
		assertNull(Host.players.get("Alex").getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		for(Entity entity : Host.world.getEntities())
			assertFalse(entity instanceof Enderman);
	}

	@Test
	public void configsKeepStatistics() throws Exception {
		Main main = new Main();
		// Main is built directly, outside the host, only to give Configs its data folder.
		File file = new File(main.getDataFolder(), "statistics.yml");
		file.delete();
		main.getDataFolder().mkdirs();
		Configs configs = new Configs(main);
		assertTrue(file.exists());
		configs.getStatistic().set("Alex.wins", 3);
		configs.saveConfigs();
		assertEquals(3, new Configs(main).getStatistic().getInt("Alex.wins"));
		// A statistics file with broken YAML is left as it is when Configs loads it, not
		// overwritten.
		Files.write(file.toPath(), "Alex: [wins: 3\n".getBytes(StandardCharsets.UTF_8));
		new Configs(main);
		assertEquals("Alex: [wins: 3\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
