/*
 * Checks the enderman manager: its chat answers, its place and the events it cancels, its silence
 * when disabled, and the plug-in's cancelling of inventory clicks and monster spawns.
 */
package fr.telralor.dac;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ManagerTest {

	private static final String MEVO = "broadcast: §2>> §6[Manager] Mevo§2: §7";

	@Test
	public void managerAnswersStaysInPlaceAndSpeaksUp() throws Exception {
		// The first "mevo ?" comes before the manager is enabled and the last one after it is
		// disabled. The single "Oui Alex?" shows neither of them is answered.
		HostRun run = HostRun.run("join Admin op\njoin Alex\nAlex say mevo ?\nwait 3\n"
				+ "Admin move 10 64 10\nAdmin /dac set manager location\nAdmin /dac set manager enable true\nshow entities\n"
				+ "Alex say mevo ?\nwait 3\nAlex say comment vas-tu\nwait 3\nenderman-tp 0 64 0\nenderman-hit Alex\n"
				+ "Admin move 20 64 20\nAdmin /dac set manager location\nwait 10\nshow entities\nwait 45\n"
				+ "Admin /dac set manager enable false\nshow entities\nAlex say mevo ?\nwait 3\n");
		run.has("§aLe manager à été activé.\nentity ENDERMAN world 10.0 64.0 10.0 §6[Manager] Mevo l'enderman\n",
				"Alex: mevo ?\n" + MEVO + "Oui Alex?\n", "Alex: comment vas-tu\n" + MEVO,
				"enderman-tp §6[Manager] Mevo l'enderman: cancelled\nenderman-hit §6[Manager] Mevo l'enderman: cancelled\n",
				"entity ENDERMAN world 20.0 64.0 20.0 §6[Manager] Mevo l'enderman\n",
				"§aLe manager à été activé.\nAlex: mevo ?\n");
		run.hasTimes(1, "Oui Alex?");
		run.hasTimes(3, MEVO);
	}

	// Disabled, the manager says nothing; enabled, it outlives a minute with nobody online.
	@Test
	public void managerKeepsQuietWhenDisabledAndSpeaksUpAfterAnEmptyServer() throws Exception {
		HostRun run = HostRun.run("join Alex\nAlex say manager comment ?\nwait 3\njoin Admin op\n"
				+ "Admin /dac set manager location\nAdmin /dac set manager enable true\nquit Admin\nquit Alex\nwait 60\njoin Alex\nwait 60\n");
		run.hasTimes(1, MEVO);
	}

	@Test
	public void inventoryAndMonstersAreKeptInCheck() throws Exception {
		File dir = Files.createTempDirectory("dac").toFile();
		new File(dir, "plugins/DAC").mkdirs();
		// The config is written before the host starts, so the plug-in reads spawnMonster: true
		// when it is enabled.
		Files.write(new File(dir, "plugins/DAC/config.yml").toPath(), "spawnMonster: true\n".getBytes(StandardCharsets.UTF_8));
		HostRun run = HostRun.run(dir, "join Admin op\njoin Alex\nAlex inventory\nAdmin inventory\n"
				+ "spawn ZOMBIE 3 64 3\nspawn ENDERMAN 3 64 3\nshow entities\n");
		// Only Alex, who has no op, has his inventory click cancelled. The zombie spawn is
		// cancelled but the enderman's is not, and its custom name is null since it is not the
		// manager.
		run.has("inventory Alex: cancelled\ninventory Admin: not cancelled\nspawn ZOMBIE: cancelled\nspawn ENDERMAN: not cancelled\n"
				+ "entity ENDERMAN world 3.0 64.0 3.0 null\n");
	}
}
