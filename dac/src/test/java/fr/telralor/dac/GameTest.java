/*
 * Plays whole games in the console host: players join an arena, wait out the countdown, dive,
 * miss, leave or disconnect. The tests check sidebars, signs, blocks, player positions and what
 * config.yml keeps.
 */
package fr.telralor.dac;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest {

	@Test
	public void sidebarFollowsTheCountdownAndThePlayers() throws Exception {
		HostRun run = HostRun.run(HostRun.ARENA + "join Alex\njoin Bob\njoin Carl\nAlex click 5 64 5\nwait 3\nshow board Alex\n"
				+ "wait 33\nshow board Alex\nBob click 5 64 5\nshow board Alex\nshow board Bob\n"
				+ "wait 36\nshow board Alex\nshow board Bob\nshow player Bob\nCarl click 5 64 5\nshow sign 5 64 5\n"
				+ "Alex use 8\nshow board Alex\nshow board Bob\n");
		// Three seconds after Alex joins, the title shows 32, so the countdown starts from 35.
		// After 36 seconds alone it restarts at 35 for lack of players. Bob's new board shows only
		// the arena name until the next one-second run writes the time into it. Once both wait 36
		// seconds, the game starts at 15, and Bob is marked as diver and stands at the diving
		// spot. Slot 8 takes Alex out and removes his board.
		run.has("board Alex: §5Arena   §632\n  Alex §7- 1\n",
				"to Alex: §5Arena §cIl n'y a pas assez de joueurs dans la partie.\nboard Alex: §5Arena   §635\n",
				"board Alex: §5Arena   §635\n  Alex §7- 1\n  Bob §7- 1\nboard Bob: §5Arena\n  Alex §7- 1\n  Bob §7- 1\n",
				"to Bob: §5Arena §bLa partie commence!\nboard Alex: §5Arena   §615\n  Alex §7- 1\n  Bob §b- 1\n"
				+ "board Bob: §5Arena   §615\n  Alex §7- 1\n  Bob §b- 1\nplayer Bob: world 0.0 70.0 0.0",
				"to Carl: §c§l[§3DAC§c§l] §cCette partie est en cours.\nsign: Arena|§a2 / 15|§4En cours|\n",
				"to Bob: §5Arena §cAlex a quitté la partie.\nboard Alex: none\nboard Bob: §5Arena   §615\n  Bob §b- 1\n");
	}

	@Test
	public void diveFillsTheWaterAndPassesTheTurn() throws Exception {
		HostRun run = HostRun.run(HostRun.GAME + "Bob move 0 50 0\nshow block 0 50 0\nshow player Bob\nshow board Bob\n"
				+ "Alex move 5 50 0\nshow block 5 50 0\nshow board Bob\n");
		// Bob landing in the pool at 0 50 0 turns that block to wool or stained clay and sends him
		// to the pool spot at 0 55 0, and the turn passes to Alex. Alex landing in the walled hole
		// at 5 50 0 makes a perfect: the block becomes emerald and he gains a second life. Both
		// blocks are then listed under blocks in the config.
		run.has("to Bob: §5Arena §aSaut réussi.\nblock: ", "player Bob: world 0.0 55.0 0.0",
				"board Bob: §5Arena   §615\n  Alex §b- 1\n  Bob §7- 1\n",
				"to Bob: §5Arena §aAlex a fait un perfect et a gagné une vie!",
				"block: EMERALD_BLOCK\nboard Bob: §5Arena   §615\n  Alex §7- 2\n  Bob §b- 1\n");
		assertTrue(run.out, run.out.contains("block: WOOL\n") || run.out.contains("block: STAINED_CLAY\n"));
		assertTrue(run.config(), run.config().contains("  blocks:\n    '0':\n      x: 0\n      y: 50\n      z: 0\n      world: world\n    '1':\n      x: 5\n"));
	}

	@Test
	public void missedDivesCostLivesThenTheLastOneOutEndsTheGame() throws Exception {
		HostRun run = HostRun.run(HostRun.GAME.replace("join Alex", "Admin /dac set manager location\nAdmin /dac set manager enable true\njoin Alex")
				+ "Bob move 5 50 0\nAlex hurt\nshow player Alex\nBob hurt\nAdmin hurt\nBob hurt\nshow player Bob\n"
				+ "show block 5 50 0\nshow sign 5 64 5\n");
		// Bob's dive into the hole is a perfect, so he has two lives. Alex's hurt is a failure
		// with his only life and sends him to the death spot at 0 40 0. Bob's first hurt costs a
		// life and his second ends the game. Damage is cancelled only for players in a game, so
		// Admin's goes through.
		run.has("to Bob: §5Arena §cAlex a échoué!\nhurt Alex: cancelled\nplayer Alex: world 0.0 40.0 0.0",
				"to Bob: §5Arena §aBob a perdu une vie!\nhurt Bob: cancelled\n",
				"hurt Admin: not cancelled", "to Bob: §5Arena §cBob a échoué!\nbroadcast: §2>> §6[Manager] Mevo§2: §7",
				"§5Arena\nhurt Bob: cancelled\nplayer Bob: world 0.0 40.0 0.0",
				"block: WATER\nsign: Arena|§a0 / 15|§42 manquants|§aRejoignez");
		// When the game ends, the hole is water again, the sign reads open, and the dive blocks
		// are gone from the config.
		assertFalse(run.config(), run.config().contains("blocks"));
	}

	@Test
	public void playersLeaveByDisconnectingOrWaitingTooLong() throws Exception {
		HostRun run = HostRun.run(HostRun.GAME + "quit Alex\nshow board Bob\nshow sign 5 64 5\nwait 14\nshow player Bob\nwait 1\nshow player Bob\nshow sign 5 64 5\n");
		// Alex's disconnect leaves Bob alone as diver at 1 / 15. Bob is still at the diving spot
		// after 14 seconds and sent to 0 40 0 after 15, when the dive time runs out; the arena
		// then reads open again.
		run.has("to Bob: Arena §cAlex s'est déconnecté.\nboard Bob: §5Arena   §615\n  Bob §b- 1\nsign: Arena|§a1 / 15|§4En cours|\nplayer Bob: world 0.0 70.0 0.0",
				"to Bob: §5Arena §cBob n'a pas sauté à temps!\nplayer Bob: world 0.0 40.0 0.0", "sign: Arena|§a0 / 15|§42 manquants|§aRejoignez");
	}
}
