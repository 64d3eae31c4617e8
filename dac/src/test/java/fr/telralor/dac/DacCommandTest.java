/*
 * Drives the /dac command through the console host and checks its replies and the arena entries
 * written to config.yml.
 */
package fr.telralor.dac;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DacCommandTest {

	@Test
	public void createWritesTheArenaAndRefusesItsName() throws Exception {
		HostRun run = HostRun.run("join Admin op\nAdmin /dac create Arena\nAdmin /dac create arena\n");
		run.has("to Admin: §c§l[§3DAC§c§l] §aArène ajouté.", "to Admin: §cCe nom d'arène existe déjà.");
		// The arena is stored under key '0' with the default max 15 and min 2. The second create
		// differs only in case and is refused, so no '1' is written.
		assertTrue(run.config(), run.config().contains("'0':\n  name: Arena\n  max: 15\n  min: 2\n"));
		assertFalse(run.config(), run.config().contains("'1':"));
	}

	@Test
	public void deletedArenaIsGone() throws Exception {
		HostRun run = HostRun.run("join Admin op\nAdmin /dac create Arena\nAdmin /dac delete Arena\nAdmin /dac open Arena\n");
		run.has("§aArène supprimé.", "to Admin: §cArène introuvable.");
		assertFalse(run.config(), run.config().contains("'0'"));
	}

	@Test
	public void wrongUseIsRefused() throws Exception {
		// Bob has no op, so his command is refused; a bare /dac prints the three usage lines.
		HostRun run = HostRun.run("join Admin op\njoin Bob\nBob /dac create Arena\nAdmin /dac\nAdmin /dac create Arena\n"
				+ "Admin /dac delete Nope\nAdmin /dac open Nope\nAdmin /dac close Nope\n"
				+ "Admin /dac set max x Arena\nAdmin /dac set max 0 Arena\nAdmin /dac set max 4 Nope\n"
				+ "Admin /dac set min x Arena\nAdmin /dac set min 0 Arena\nAdmin /dac set min 4 Nope\n"
				+ "Admin /dac set death Nope\nAdmin /dac set pool Nope\nAdmin /dac set diving Nope\n");
		run.has("to Bob: §4Vous n'avez pas la permission.",
				"to Admin: §3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>\n"
				+ "to Admin: §3Attention! §6/§cdac set manager <Location, Enable> <True/False or nothing>\n"
				+ "to Admin: §3Attention! §6/§cdac <Create, Delete, Open, Close> <Name>",
				"to Admin: §cIl faut un nombre. It need a number.", "to Admin: §cLe nombre ne peut être 0. The number can't be 0.",
				"to Admin: §cIl faut un nombre.\n", "to Admin: §cLe nombre ne peut être 0.\n");
		// Eight commands name a missing arena: delete, open, close, the max and min setters with
		// 4, and death, pool and diving.
		run.hasTimes(8, "to Admin: §cArène introuvable.");
	}

	@Test
	public void languageChangesMessagesAndSigns() throws Exception {
		HostRun run = HostRun.run(HostRun.ARENA + "Admin /dac set language an\nshow sign 5 64 5\nAdmin /dac close Arena\n"
				+ "Admin /dac set language fr\nAdmin /dac open Arena\nshow sign 5 64 5\n");
		// Language an turns messages and sign text English, so closing replies in English; back on
		// fr, reopening redraws the sign in French.
		run.has("§aLanguage modifié.\nsign: Arena|§a0 / 15|§42 missing|§aJoin", "§aArena has been closed.",
				"§aArène ouverte.\nsign: Arena|§a0 / 15|§42 manquants|§aRejoignez");
	}
}
