/*
 * Plugin entry point that holds the arena list and the per-player maps shared with the arena code.
 * On enable it saves the config, registers both listeners and the dac command, and loads arenas
 * from the config. It then resets every arena to idle: game off, no diver, lap 0, listed players
 * removed, signs refreshed, recorded blocks turned back to water. Last, it spawns the manager. On
 * disable it unregisters named arenas and kills the manager enderman in loaded chunks.
 */
package fr.telralor.dac.main;

import fr.telralor.dac.cmd.DacCommand;
import fr.telralor.dac.event.Listeners;
import fr.telralor.dac.event.Tchat;
import fr.telralor.dac.util.DAC;
import fr.telralor.dac.util.DACScoreboard;
import fr.telralor.dac.util.DACs;
import fr.telralor.dac.util.DacTimes;
import fr.telralor.dac.util.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public List<DAC> dacs = new ArrayList<DAC>();
	public HashMap<String, DAC> dacOfString = new HashMap<String, DAC>();
	public HashMap<Player, DACScoreboard> playerScoreboards = new HashMap<Player, DACScoreboard>();
	public HashMap<Player, DAC> dacOfPlayer = new HashMap<Player, DAC>();
	public HashMap<Player, Integer> lifesOfPlayer = new HashMap<Player, Integer>(); 
	public HashMap<Player, Integer> blockOfPlayer = new HashMap<Player, Integer>();
	public HashMap<Player, Byte> dataBlockOfPlayer = new HashMap<Player, Byte>();
	public Manager manager;
	public static Main r;
	
	@Override
	public void onEnable() {
		super.onEnable();
		// Set first, because DAC reads and saves the config through this static reference.
		r=this;
		
		saveConfig();
		
		registerEvents();
		
		getCommand("dac").setExecutor(new DacCommand(this));
		
		DACs.registers(getConfig());
		new DacTimes(this);
		for(DAC dac : dacs) {
			getConfig().set(dac.getPlace()+".game", false);
			getConfig().set(dac.getPlace()+".isInDiving", null);
			getConfig().set(dac.getPlace()+".lap", 0);
			saveConfig();
			// Each removal also lowers playerInGame and tears down that player's scoreboard.
			for(String s : r.getConfig().getStringList(dac.getPlace()+".player"))
				dac.removePlayer(Bukkit.getOfflinePlayer(s));
			dac.reffreshSign();
			// Blocks are read before the list is cleared below; in the other order nothing would
			// be turned back to water.
			for(Block b : dac.getBlocks()) {
				b.setType(Material.WATER);
			}
			getConfig().set(dac.getPlace()+".blocks", null);
			saveConfig();
		}
		
		manager = new Manager("Mevo");
		manager.spawnManager();
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
		// Only keys 0 through 998 are checked for an arena name.
		for(int i = 0; i != 999; i++)
			if(getConfig().getString(i+".name") != null) {
				DACs.unRegister(getConfig(), getConfig().getString(i+".name"));
			}
		for(World w : Bukkit.getWorlds()) {
			for(Chunk c : w.getLoadedChunks()) {
				for(Entity e : c.getEntities()) {
					if(e instanceof Enderman) {
						LivingEntity le = ((LivingEntity) e);
						if(le.getCustomName() != null)
							if(le.getCustomName().equalsIgnoreCase("§6[Manager] Mevo l'enderman")) {
									le.setHealth(0);
							}
					}
				}
			}
		}
	}
	
	private void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Listeners(this), this);
		pm.registerEvents(new Tchat(this), this);
	}
}
