/*
 * Holds each user-facing text in French and English, and give picks one at call time from the
 * "lang" config value. Several constants are fragments that begin or end with a space, so they can
 * be joined to names or numbers.
 */
package fr.telralor.dac.util;

import fr.telralor.dac.main.Main;

public enum Message{
	ARENA_NOT_FOUND("Arène introuvable.", "Arena not found."),
	ARENA_CLOSED("Arène fermé.", "Arena has been closed."),
	ARENA_OPEN("Arène ouverte.", "Arena has been opened."),
	ARENA_CREATE("Arène ajouté.", "Arena has been created."),
	ARENA_DELETE("Arène supprimé.", "Arena has been deleted."),
	ARENA_IN_PROGRESS("Cette partie est en cours.", "The game is in progress."),
	/**
	 * The trailing space lets a value follow directly after the text.
	 */
	ARENA_MODIFIED_MAX("Nombre maximum de joueur a été modifié à ", "The maximum number has been modified in "),
	ARENA_MODIFIED_MIN("Nombre minimum de joueur a été modifié à ", "The minimum number has been modified in "),
	ARENA_SET_LOCATION(" Point de location modifié.", " The location has been modofied."),
	
	PLAYER_HAS_NOT_JUMP("n'a pas sauté à temps!", " hasn't jumped into the time!"),
	PLAYER_QUIT_GAME("a quitté la partie.", " have quit the game."),
	
	AIE1("Partie non valide", "Game not valid"),
    IS_DECONNECTED("s'est déconnecté.", "has diconnected."),
    READY("Prêt", "Ready"),
    JOIN("Rejoignez", "Join"),
    MISSING("manquants", "missing"),
    PROGRESS("En cours", "In progress"),
    PERFECT("a fait un perfect et a gagné une vie!", "have do a perfect and have win a life!"),
    JUMP("Saut réussi.", "Successful jump."),
    LOSE_LIFE("a perdu une vie!", "have lose one life!"),
    ECHEC("a échoué!", "have lose!"),
    START("La partie commence!", "The game begins!"),
    NOT_ENOUGHT_PLAYER("Il n'y a pas assez de joueurs dans la partie.", "There not are enought players to start the game."),
    GAME_FULL("La partie est pleine.", "The game is full."),
    QUIT_GAME("Quitter la partie", "Leave the game"),
    JOIN_GAME("Vous avez rejoint la partie.", "You have join the game."),
    ALREADY_IN_GAME("Vous êtes déjà dans  la partie.", "You are already in the game."),
    MANAGER_ENABLE("Le manager à été activé.", "The manager is now activated."),
    /**
     * Both languages carry the same text, so give returns it whatever "lang" holds.
     */
    D("§c§l[§3DAC§c§l]", "§c§l[§3DAC§c§l]");
	
	/**
	 * Both strings are set once in the constructor and never changed afterwards.
	 */
	private String 
	fr,
	en;                     
                                                     
	Message(String fr, String en){
		this.fr = fr;
		this.en = en;
	}
	
	/**
	 * The config is read on every call, so a changed "lang" applies to the next message. The match
	 * is case-sensitive: only "fr" selects French, and "FR" or "en" give English.
	 */
	public String give(){
		if(Main.r.getConfig().getString("lang").equals("fr")){
			return fr;
		}else{
			return en;
		}
		
	}

}
