/*
 * Answers players who address the manager in chat. An exact "mevo ?" or "manager ?" puts a
 * greeting for that player in DacTimes.sentencesP, sets sentencesI to 2 and marks the player in
 * hasSpeak. The player's next message, or any message that names mevo or manager and holds "?",
 * picks a reply kind through manager.sendMessage, stores it the same way and clears the mark. Both
 * paths return early when manager.enable is false in the config.
 */
package fr.telralor.dac.event;

import fr.telralor.dac.main.Main;
import fr.telralor.dac.util.DacTimes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Tchat implements Listener {

	/**
	 * Synchronized because this chat event can be fired off the main server thread.
	 */
	public List<Player> hasSpeak = Collections.synchronizedList(new ArrayList<Player>());
	private Main pl;
	public Tchat(Main main) {
		pl = main;
	}
	
	@EventHandler
	public void tchat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The text is lowercased once here, so every contains test below matches regardless of
		// case.
		String msg = e.getMessage().toLowerCase();
		if(msg.equalsIgnoreCase("mevo ?") || msg.equalsIgnoreCase("manager ?")) {
			if(!pl.getConfig().getBoolean("manager.enable")) return;
			DacTimes.sentencesP.put(p, "§2>> §6"+pl.manager.getPrefix()+" "+pl.manager.simpleName()+"§2: §7Oui "+p.getName()+"?");
			DacTimes.sentencesI.put(p, 2);
			if(!hasSpeak.contains(p))hasSpeak.add(p);
		}else
			if(((msg.contains("mevo") || msg.contains("manager")) && msg.contains("?")) || hasSpeak.contains(p)) {
				if(!pl.getConfig().getBoolean("manager.enable")) return;
				// Branch order matters: a message holding "es", "ce" and "que" never reaches the
				// "comment" or "es-tu" tests, so "est-ce que tu connais" gets the connais reply.
				if(msg.contains("es") && msg.contains("ce") && msg.contains("que")) {
					if(msg.contains("connais")) {
						DacTimes.sentencesP.put(p, pl.manager.sendMessage(p, "", false, false, true, false, false, false, false));
						DacTimes.sentencesI.put(p, 2);
					}else {
						DacTimes.sentencesP.put(p, pl.manager.sendMessage(p, "", false, true, false, false, false, false, false));
						DacTimes.sentencesI.put(p, 2);
					}
				}else
					if(msg.contains("comment")) {
						DacTimes.sentencesP.put(p, pl.manager.sendMessage(p, "", false, false, false, false, true, false, false));
						DacTimes.sentencesI.put(p, 2);
					}else
						if(msg.contains("es-tu") || msg.contains("es tu")) {
							DacTimes.sentencesP.put(p, pl.manager.sendMessage(p, "", false, false, false, false, false, true, false));
							DacTimes.sentencesI.put(p, 2);
						}else {
							DacTimes.sentencesP.put(p, pl.manager.sendMessage(p, "", false, false, false, true, false, false, false));
							DacTimes.sentencesI.put(p, 2);
						}
				// Runs after any reply branch, so a marked player gets exactly one follow-up
				// answer.
				hasSpeak.remove(p);
			}
	}
}
