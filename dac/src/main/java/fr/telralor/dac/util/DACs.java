/*
 * Keeps named arenas in a Configuration under numeric sections "0" to "998", each found through
 * its ".name" key, and keeps the in-memory arena list and name map on Main.r in step with them.
 * registers and register turn stored slots into DAC objects; create fills the first free slot with
 * defaults; the setters and exist find a slot by a case-insensitive name match. Only delete saves
 * the configuration itself.
 */
package fr.telralor.dac.util;

import fr.telralor.dac.main.Main;

import org.bukkit.Location;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class DACs {
	
	/**
	 * Scans every slot and does not stop at a gap: with names only in slots 0 and 5, two DAC
	 * objects are built, with indexes 0 and 5.
	 */
	public static void registers(Configuration config){
		  for (int i = 0; i != 999; i++) {
			  if(config.getString(i+".name") != null){
				  DAC dac = new DAC(config.getString(i+".name"), i);
				  Main.r.dacs.add(dac);
				  // The map key is the name exactly as stored, while the slot searches in this
				  // class ignore case.
				  Main.r.dacOfString.put(config.getString(i+".name"), dac);
				  dac.reffreshSign();
			  }
		  }
		  
	}
	
	/**
	 * Only the first slot whose name matches ignoring case is registered, and the break ends the
	 * scan there; an unmatched name changes nothing.
	 */
	public static void register(Configuration config, String name){
		for (int i = 0; i != 999; i++) {
				if(name.equalsIgnoreCase(config.getString(i+".name"))){
				DAC dac = new DAC(config.getString(i+".name"), i);
				Main.r.dacs.add(dac);
				Main.r.dacOfString.put(config.getString(i+".name"), dac);
				dac.reffreshSign();
				break;
			  }
		  }

	}
	
	/**
	 * Looks the arena up by its exact name in the map and only updates memory and scoreboards; the
	 * config slot stays, so register can load it again.
	 */
	public static void unRegister(Configuration config, String name){
		DAC dac = Main.r.dacOfString.get(name);
		for(Player p : dac.getPlayers()){
			if(Main.r.playerScoreboards.containsKey(p)){
				Main.r.playerScoreboards.get(p).destroy();
			}
		}
		Main.r.dacs.remove(dac);
		Main.r.dacOfString.remove(dac.getName());
	}
	
	/**
	 * Claims the lowest slot with no name, writing max 15, min 2 and time 35, plus four sign lines
	 * for each of the states enable, noEnable and inEnable; it does not save, and with all 999
	 * slots named it writes nothing.
	 */
	public static void create(Configuration config, String name){
		  for (int i = 0; i != 999; i++) {
			  if(config.getString(i+".name") == null){
				  config.set(i+".name", name);
				  config.set(i+".max",15);
				  config.set(i+".min",2);
				  config.set(i+".time", 35);
				  config.set(i+".game",false);
				  config.set(i+".playerInGame",0);
				  
				  config.set(i+".sign.enable.l1", name);
				  config.set(i+".sign.enable.l2", "§a0 / 15");
				  config.set(i+".sign.enable.l3", "§43 manquants");
				  config.set(i+".sign.enable.l4", "§aRejoignez");
				  
				  config.set(i+".sign.noEnable.l1", name);
				  config.set(i+".sign.noEnable.l2", "");
				  config.set(i+".sign.noEnable.l3", "§cFermé");
				  config.set(i+".sign.noEnable.l4", "");

				  config.set(i+".sign.inEnable.l1", name);
				  config.set(i+".sign.inEnable.l2", "");
				  config.set(i+".sign.inEnable.l3", "§4En cours");
				  config.set(i+".sign.inEnable.l4", "");
				  return;
			  }
		  }
	}
	
	/**
	 * Setting the slot key to null drops the whole section, which frees the slot for a later
	 * create.
	 */
	public static boolean delete(String name){
		  for (int i = 0; i != 999; i++) {
			  if(name.equalsIgnoreCase(Main.r.getConfig().getString(i+".name")+"")){
				  Main.r.getConfig().set(i+"",null);
				  Main.r.saveConfig();
				  return true;
			  }
		  }
		return false;
	}
	
	/**
	 * Returns true after writing to the first slot whose name matches ignoring case, or false when
	 * none does; nothing is saved here.
	 */
	public static boolean setMax(Configuration config, String name,int max){
		  for (int i = 0; i != 999; i++) {
			  if(name.equalsIgnoreCase(config.getString(i+".name"))){
				  config.set(i+".max",max);
				  return true;
			  }
		  }
		  return false;
	}
	
	public static boolean setMin(Configuration config, String name,int min){
		  for (int i = 0; i != 999; i++) {
			  if(name.equalsIgnoreCase(config.getString(i+".name"))){
				  config.set(i+".min",min);
				  return true;
			  }
		  }
		  return false;
	}
	
	/**
	 * A locationInt of 0 maps to "death", 1 to "pool", and any other value, for example 2 or -1,
	 * to "diving".
	 */
	public static boolean setLocation(Configuration config, String name, int locationInt, Location location){
		 
		  for (int i = 0; i != 999; i++) {
			  if(name.equalsIgnoreCase(config.getString(i+".name"))){
				  String locName = "";
				  if(locationInt == 0){
					  locName = "death";
				  } else if(locationInt == 1){
					  locName = "pool";
				  } else {
					  locName = "diving";
				  }
				  config.set(i+".location."+locName+".x", location.getX());
				  config.set(i+".location."+locName+".y", location.getY());
				  config.set(i+".location."+locName+".z", location.getZ());
				  
				  config.set(i+".location."+locName+".pitch", location.getPitch());
				  config.set(i+".location."+locName+".yaw", location.getYaw());
				  
				  // Only the world's name is stored, and Manager resolves names of this kind back
				  // with Bukkit.getWorld.
				  config.set(i+".location."+locName+".world", location.getWorld().getName());
				  return true;
			  }
		  }
		  return false;
	}
	
	/**
	 * True as soon as any slot's name matches ignoring case.
	 */
	public static boolean exist(Configuration config, String name){
		  for (int i = 0; i != 999; i++) {
			  if(name.equalsIgnoreCase(config.getString(i+".name"))){
				  return true;
			  }
		  }
		  return false;
	}

}
