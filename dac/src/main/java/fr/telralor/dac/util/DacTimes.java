/*
 * Drives a one-second loop on the Bukkit scheduler. Each run ticks down every arena in the
 * plug-in's list, writes the remaining time into its players' sidebar titles and refills their
 * food and health. In a started arena whose configured time has reached 0, it removes the current
 * diver. It also counts down the queued broadcasts in the two static maps, which share the player
 * as key, and sends each one when its count runs out. After 60 runs it broadcasts the manager's
 * message, if there is one, and builds a new DacTimes, which starts the next 60.
 */
package fr.telralor.dac.util;

import fr.telralor.dac.main.Main;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DacTimes{
		
    private int task;

    public static ConcurrentHashMap<Player, String> sentencesP = new ConcurrentHashMap<Player, String>();
    public static ConcurrentHashMap<Player, Integer> sentencesI = new ConcurrentHashMap<Player, Integer>();

    
    public DacTimes(Main main){
    	timer(main, 60);
    }
    
    // Runs once per second, rescheduling itself with a decremented counter until it reaches 0
    private void timer(Main pl, int i){
        task = Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable(){
			@Override
			public void run(){
				int time = i;
				if(time != 0){
					// At the counts 50, 40, 30, 20 and 10, every 10 seconds of the cycle,
					// teleportManager is called; the run that ends the cycle calls it once more.
					if(time == 10 || time == 20 || time == 30 || time == 40 || time == 50){
						pl.manager.teleportManager();
					}
					for(DAC dac : pl.dacs){
						dac.downTime();
						for(Player p : dac.getPlayers()){
							
							pl.playerScoreboards.get(p).setObjectiveName("§5" + dac.getName() + "   §6" + pl.getConfig().getInt(dac.getPlace()+".time"));
							p.setFoodLevel(20);
							p.setHealth(20D);
						}
						if(dac.isStarted()){
							// The diver who let the time run out has the inventory cleared and is
							// sent away with teleport(p, 0) and a message. The diver is then
							// dropped from the arena and from the player maps, and the sign is
							// refreshed.
							if(Main.r.getConfig().getInt(dac.getPlace()+".time") == 0){
								Player p = dac.isInDiving;
								p.getInventory().clear();
								pl.dacOfPlayer.get(p).teleport(p, 0);
								pl.dacOfPlayer.get(p).sendMessage("§5" + pl.dacOfPlayer.get(p).getName() +" §c" +p.getName()+" "+ Message.PLAYER_HAS_NOT_JUMP.give());
								pl.dacOfPlayer.get(p).removePlayer(p);
								pl.dacOfPlayer.remove(p);
								pl.lifesOfPlayer.remove(p);
				    	  		dac.reffreshSign();
							}
						}
					}
					time--;
					timer(pl, time);
					Iterator<Player> iterator = sentencesP.keySet().iterator();
					while(iterator.hasNext()){
						Player p = iterator.next();
						// A count of 2 becomes 1, then 0, and the third run broadcasts the
						// sentence and removes both entries. The iterator's own remove keeps the
						// loop valid while entries go.
						int i1 = sentencesI.get(p);
						if(i1 != 0){
							sentencesI.put(p, --i1);
							continue;
						}
						Bukkit.broadcastMessage(sentencesP.get(p));
						sentencesI.remove(p);
						iterator.remove();
					}
				}
				if(time==0){
					pl.manager.teleportManager();
	                if(pl.manager != null){
	                	String message = pl.manager.sendMessage(null, null, false, false, false, false, false, false, true);
	                	if(message != null)
	                		Bukkit.broadcastMessage(message);
	                }
					// Here task holds the run just scheduled with 0, so cancelling it stops a
					// second, duplicate end of cycle before the new DacTimes starts counting from
					// 60.
					Bukkit.getScheduler().cancelTask(task);
					new DacTimes(pl);
				}
			}
        }, 20L);	
    }
    
}
