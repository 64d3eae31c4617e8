/*
 * Controls one invulnerable, custom-named enderman placed from the "manager.location" keys in the
 * plugin config, and composes random chat lines in its voice. spawnManager and teleportManager
 * share the enderman field: teleporting has no effect until a spawn has stored an entity, and
 * disabling "manager.enable" kills the entity and clears the field. sendMessage only builds and
 * returns a line, returning null while the manager is disabled.
 */
package fr.telralor.dac.util;

import fr.telralor.dac.main.Main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class Manager {

	private String name;
	private String prefix = "[Manager]";
	/**
	 * Null until spawnManager creates the entity, and null again after it is killed for being
	 * disabled.
	 */
	private LivingEntity enderman;
	
	/**
	 * One generator per Manager, reused by every sendMessage call to pick a line.
	 */
	private Random r = new Random();
	
	public Manager(String name){
		this.name = name;
	}
	
	/**
	 * Two separate checks run in order, so with a location set and "manager.enable" false, one
	 * call spawns the enderman and then kills it at once.
	 */
	public void spawnManager(){
		// The x key stands in for the whole location, and the null field check stops a second
		// enderman from spawning on repeated calls.
		if(Main.r.getConfig().getString("manager.location.x") != null && enderman == null){
			String path = "manager.location";
			// Yaw and pitch are read with getInt, so stored angles such as 90.7 become 90.
			Location l = new Location(Bukkit.getWorld(Main.r.getConfig().getString(path+".world")), Main.r.getConfig().getDouble(path+".x"), Main.r.getConfig().getDouble(path+".y"), Main.r.getConfig().getDouble(path+".z"), Main.r.getConfig().getInt(path+".yaw"), Main.r.getConfig().getInt(path+".pitch"));
			LivingEntity livingEntity = (Enderman) l.getWorld().spawnEntity(l, EntityType.ENDERMAN);
			livingEntity.setCustomName(getName());
			livingEntity.setCustomNameVisible(true);
			// While it is invulnerable, removal goes through setHealth below rather than through
			// damage.
			livingEntity.setInvulnerable(true);
			enderman = livingEntity;
		}
		if(Main.r.getConfig().getBoolean("manager.enable") == false && enderman != null){
			enderman.setHealth(0D);
			// Clearing the field lets a later spawnManager call create a new enderman.
			enderman = null;
		}
	}
	
	/**
	 * Moves only an enderman that already exists back to the configured spot; it never spawns one.
	 */
	public void teleportManager(){
		if(Main.r.getConfig().getString("manager.location.x") != null && enderman != null){
			String path = "manager.location";
			enderman.teleport(new Location(Bukkit.getWorld(Main.r.getConfig().getString(path+".world")), Main.r.getConfig().getDouble(path+".x"), Main.r.getConfig().getDouble(path+".y"), Main.r.getConfig().getDouble(path+".z"), Main.r.getConfig().getInt(path+".yaw"), Main.r.getConfig().getInt(path+".pitch")));
		}
	}
	
	public LivingEntity getEnderman(){
		return enderman;
	}
	
	public String getName(){
		// Display form set as the entity's custom name; simpleName returns the bare name without
		// the prefix and suffix.
		return "§6[Manager] " + name + " l'enderman";
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	public String simpleName(){
		return name;
	}
	
	/**
	 * Flags are checked in a fixed order and each true one overwrites the result, so the last true
	 * flag wins: with win and esTu both true, an esTu line is returned. With no flag set, the
	 * result is an empty string. Only the win line adds the dac text.
	 */
	public String sendMessage(OfflinePlayer p, String dac,
			boolean win,
			boolean probablement,
			boolean connais,
			boolean dontUnderstand,
			boolean comment,
			boolean esTu,
			boolean provocation){
		if(Main.r.getConfig().getBoolean("manager.enable") == false){
			return null;
		}
		
		// A null player is replaced by the first online player, and null is returned when no one
		// is online.
		if(p == null){
			for(OfflinePlayer p1 : Bukkit.getOnlinePlayers()){
				p = p1;
				break;
			}
			if(p == null)
				return null;
		}
		// All arrays are built on every call with the player's name inserted, whichever flag is
		// set.
		String[] wins = new String[]{"§7" + p.getName() + " a remporté la victoire! Que la force soit avec toi jeune padawan!",
			"Rhalàlà, que de victoires pour le jeune " + p.getName()+"!",
			"Visiblement " + p.getName()+" n'arrête pas de gagner!",
			"Grace à ma puissance, " + p.getName()+" remporte la victoire!",
			"Heureusement que je t'ai soutenu pour la victoire " + p.getName()+"!",
			p.getName()+" n'arrête pas de gagner! Il mérite une bon gros berlingo de lait!",
			"Et hop! Encore une victoire pour "+p.getName()+"!",
			"Oulàlà, mais qui peut arrêter ce monstre de "+p.getName()+"!",
			"Est-ce que "+p.getName()+" mérite le titre du plus fort ?!",
			"Vu la puissance de "+p.getName()+", le père noël sera généreux!"};
		String[] probablements = new String[]{"Probablement "+p.getName()+".",
			"Excellente question mon cher "+p.getName()+"!",
			"Même si je suis un dieu, je n'ai pas de réponses pour toi "+p.getName()+".",
			"Tu ne mérite pas que je te réponde "+p.getName()+"!",
			"Rhalàlà, tu ne peux te passer de me poser des questions, hein "+p.getName()+"?"};
		String[] connaiss = new String[]{"Evidement! C'est 42 "+p.getName()+"!",
				"Mmh, demande à une autre personne "+p.getName()+".",
				"Je ne connais pas toutes les réponses "+p.getName()+"!",
				"Je suis sûre que tu connais la réponse "+p.getName()+"!",
				"Pourquoi tu me demande à moi "+p.getName()+"?",
				"Aucune idées "+p.getName()+".",
				"Je t'ai déjà dit que je ne savais pas "+p.getName()+"!"};
		String[] comments = new String[]{"Alors là, tu me pose une colle "+p.getName()+"!",
				"Je ne sais pas "+p.getName()+".",
				"Demande à un dieu pour ce type de question "+p.getName()+"!",
				"Je ne suis pas capable de te réponde "+p.getName()+".",
				"Il faut manger des pâtes "+p.getName()+"! C'est évident",
				"Peut-être que si tu sors de chez toi, tu le saurais "+p.getName()+"!"};
		String[] esTus = new String[]{"Bien sûr "+p.getName()+".",
				"Non "+p.getName()+".",
				"Probablement "+p.getName()+".",
				"Comment tu sais ça "+p.getName()+" ?!",
				"Je t'interdid de dire ça "+p.getName()+"!"};
		// These lines do not use the player's name, yet a player is still needed because the
		// arrays above call p.getName().
		String[] provocations = new String[]{"Voyons! Pourquoi personne ne me parle ?",
				"Je ne mords pas, alors vous pouvez me parler si vous voulez!",
				"J'aime bien les pâtes, vous aussi ?",
				"Eh toi là! Oui toi, viens voir pas ici!",
				"S'il vous plaît, venez discuter, je me sens seul...",
				"Si vous continuez à m'ignorer comme ça, je me désactive!",
				"J'ai récement découvert la réponse à la vie, vous voulez la savoir ?",
				"Ha ha! Qui veut bien faire une partie avec moi ? Que je lui montre qui c'est le papa!"};
		String result = "";
		if(win){
			// nextInt(length) gives an index from 0 to length-1, so for the ten wins it picks 0 to
			// 9.
			result = "§2>> §6"+prefix+" " + name + "§2: §7" + wins[r.nextInt(wins.length)] + " §5"+dac;
		}
		if(probablement){
			result = "§2>> §6"+prefix+" " +name+ "§2: §7"+probablements[r.nextInt(probablements.length)];
		}
		if(connais){
			result = "§2>> §6"+prefix+" " +name+ "§2: §7"+connaiss[r.nextInt(connaiss.length)];
		}
		if(dontUnderstand){
			result = "§2>> §6"+prefix+" " +name+ "§2: §7Je n'ai pas compris ta question "+p.getName()+".";
		}
		if(comment){
			result =  "§2>> §6"+prefix+" " +name+ "§2: §7"+comments[r.nextInt(comments.length)];
		}
		if(esTu){
			result = "§2>> §6"+prefix+" " + name + "§2: §7" + esTus[r.nextInt(esTus.length)];
		}
		if(provocation){
			result = "§2>> §6"+prefix+" " + name + "§2: §7" + provocations[r.nextInt(provocations.length)];
		}
		return result;
	}
}
