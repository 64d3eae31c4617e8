/*
 * Checks through console-host runs that an arena's sign shows its state, and that clicking the
 * sign joins a player unless the arena is full or closed or the player is already in.
 */
package fr.telralor.dac;

import org.junit.Test;

public class ArenaSignTest {

	@Test
	public void signShowsTheArenaState() throws Exception {
		HostRun run = HostRun.run("join Admin op\nAdmin /dac create Arena\nsign 5 64 5 -!!-|Arena|Arena|-!!-\n"
				+ "Admin click 5 64 5\nshow sign 5 64 5\n"
				+ "Admin /dac set death Arena\nAdmin /dac set pool Arena\nAdmin /dac set diving Arena\n"
				+ "Admin /dac open Arena\nshow sign 5 64 5\nAdmin /dac set max 4 Arena\nshow sign 5 64 5\n"
				+ "Admin /dac set min 3 Arena\nshow sign 5 64 5\nAdmin /dac close Arena\nshow sign 5 64 5\n");
		// Once open, the sign reads 0 of max players and min minus 0 missing: 2 with the default
		// min, 3 after min is set to 3. Closing keeps only the name and the closed word.
		run.has("sign: Arena|§4Partie non valide|§4Partie non valide|§4Partie non valide",
				"§aArène ouverte.\nsign: Arena|§a0 / 15|§42 manquants|§aRejoignez",
				"§aNombre maximum de joueur a été modifié à 4.\nsign: Arena|§a0 / 4|§42 manquants|§aRejoignez",
				"§aNombre minimum de joueur a été modifié à 3.\nsign: Arena|§a0 / 4|§43 manquants|§aRejoignez",
				"§aArène fermé.\nsign: Arena||§cFermé|");
	}

	@Test
	public void joinBySignUnlessFullClosedOrInAlready() throws Exception {
		// With max 1, Alex fills the arena, so Bob is refused as full, Alex's second click as
		// already in, and Bob again once the arena is closed.
		HostRun run = HostRun.run(HostRun.ARENA + "Admin /dac set max 1 Arena\njoin Alex\njoin Bob\nAlex click 5 64 5\nshow player Alex\n"
				+ "Bob click 5 64 5\nAlex click 5 64 5\nAdmin /dac close Arena\nBob click 5 64 5\n");
		run.has("to Alex: §5Arena §aVous avez rejoint la partie.\nplayer Alex: world 0.0 64.0 0.0 health 20.0 food 20\n"
				+ "  slot 8: MAGMA_CREAM §cQuitter la partie",
				"to Bob: §5Arena §cLa partie est pleine.", "to Alex: §c§l[§3DAC§c§l] §cVous êtes déjà dans  la partie.",
				"to Bob: §c§l[§3DAC§c§l] §cArène fermé.");
	}
}
