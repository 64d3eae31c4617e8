/*
 * Bukkit event handlers that run the game around the arenas. Clicking an arena sign joins it, and
 * using the magma cream item leaves it. Landing in water scores a dive and passes the turn, while
 * damage to the current diver costs a life or eliminates them. All handlers share the plugin's
 * per-player maps (dacOfPlayer, lifesOfPlayer, playerScoreboards, blockOfPlayer,
 * dataBlockOfPlayer), so joining creates the entries that the move and damage handlers read later.
 * Other handlers protect the manager enderman, lock inventories for non-operators and filter
 * monster spawns.
 */
package fr.telralor.dac.event;

import fr.telralor.dac.main.Main;
import fr.telralor.dac.util.DAC;
import fr.telralor.dac.util.DACs;
import fr.telralor.dac.util.Message;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listeners implements Listener {

	private Main pl;

	public Listeners(Main pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// A sign whose first line is an existing arena name acts as that arena's join sign.
		if(e.getClickedBlock() != null)
			if(e.getClickedBlock().getState() instanceof Sign){
				Sign sign = (Sign) e.getClickedBlock().getState();
				if(DACs.exist(pl.getConfig(), sign.getLine(0)+"")){
					if(!pl.dacOfPlayer.containsKey(p)){
						if(sign.getLine(3).equalsIgnoreCase("§a"+Message.JOIN.give())){
							if(pl.dacOfString.get(sign.getLine(0)).getMax() == pl.dacOfString.get(sign.getLine(0)).getPlayerSize()){
								p.sendMessage("§5"+pl.dacOfString.get(sign.getLine(0)).getName()+" §c"+Message.GAME_FULL.give());
								return;
							}
							// The join steps are: map the player to the arena, add them to its
							// list, redraw the sign and start them on 1 life. Their inventory is
							// then replaced with only the quit item, in hotbar slot 8.
							pl.dacOfPlayer.put(p, pl.dacOfString.get(sign.getLine(0)));
							pl.dacOfString.get(sign.getLine(0)).addPlayer(p);
							pl.dacOfPlayer.get(p).reffreshSign();
							pl.lifesOfPlayer.put(p, 1);
							p.getInventory().clear();
							ItemStack s = new ItemStack(Material.MAGMA_CREAM);
							ItemMeta meta = s.getItemMeta();
							meta.setDisplayName("§c"+Message.QUIT_GAME.give());
							s.setItemMeta(meta);
							p.getInventory().setItem(8, s);
							p.sendMessage("§5"+pl.dacOfPlayer.get(p).getName()+" §a"+Message.JOIN_GAME.give());
						}else if(sign.getLine(2).equalsIgnoreCase(pl.dacOfString.get(sign.getLine(0)).getStringLine(1, 3))){
							p.sendMessage(Message.D.give()+" §c"+Message.ARENA_CLOSED.give());
						}else{
							p.sendMessage(Message.D.give()+" §c"+Message.ARENA_IN_PROGRESS.give());
						}
					}else{
						p.sendMessage(Message.D.give()+" §c"+Message.ALREADY_IN_GAME.give());
					}
				}else if(p.isOp()){
					if(sign.getLine(0).equals("-!!-") && sign.getLine(3).equals("-!!-") && sign.getLine(1).equals(sign.getLine(2)) && DACs.exist(pl.getConfig(), sign.getLine(1))){
						DAC dac = pl.dacOfString.get(sign.getLine(1));
						boolean isFull = true;
						if(pl.getConfig().getString(dac.getPlace()+".location.death.x") == null)
							isFull = false;
						if(pl.getConfig().getString(dac.getPlace()+".location.pool.x") == null)
							isFull = false;
						if(pl.getConfig().getString(dac.getPlace()+".location.diving.x") == null)
							isFull = false;
						String[] l = {dac.getStringLine(1, 1), "§4"+Message.AIE1.give(), "§4"+Message.AIE1.give(), "§4"+Message.AIE1.give()};
						if(isFull){
							l[1] = dac.getStringLine(1, 2);
							l[2] = dac.getStringLine(1, 3);
							l[3] = dac.getStringLine(1, 4);
						}
						sign.setLine(0, l[0]);
						sign.setLine(1, l[1]);
						sign.setLine(2, l[2]);
						sign.setLine(3, l[3]);
						sign.update();
					}
				}
			}
		// Runs for every interaction, after any sign handling above.
		if(e.getItem() == null)
			return;
		
		// Using the magma cream while in a game leaves it: the player is sent to location 0, the
		// others are told, the map entries are dropped and all signs are redrawn.
		if(e.getItem().getType() == Material.MAGMA_CREAM){
			if(pl.dacOfPlayer.containsKey(p)){
				p.getInventory().clear();
				pl.dacOfPlayer.get(p).teleport(p, 0);
				pl.dacOfPlayer.get(p).sendMessage("§5"+pl.dacOfPlayer.get(p).getName()+" §c"+p.getName()+" "+Message.PLAYER_QUIT_GAME.give());
				pl.dacOfPlayer.get(p).removePlayer(p);
				pl.dacOfPlayer.remove(p);
				pl.lifesOfPlayer.remove(p);
				for(DAC dac : pl.dacs){
					dac.reffreshSign();
				}
			}
		}
	}
	@EventHandler
	public void inventory(InventoryClickEvent e){
		// Any inventory click by a non-operator is cancelled, in or out of a game.
		if(!e.getWhoClicked().isOp())
			e.setCancelled(true);
	}
	
	@EventHandler
	public void move(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// Only the diver whose turn it is in a started arena is checked, and only once their feet
		// are in water.
		if(pl.dacOfPlayer.containsKey(p) && pl.dacOfPlayer.get(p).isStarted()){
			if(pl.dacOfPlayer.get(p).getIsInDiving() == p){
				if(p.getLocation().getBlock().getType() == Material.WATER || p.getLocation().getBlock().getType() == Material.STATIONARY_WATER){
					Block[] bs = {p.getLocation().getBlock().getRelative(BlockFace.NORTH),
							p.getLocation().getBlock().getRelative(BlockFace.SOUTH),
							p.getLocation().getBlock().getRelative(BlockFace.EAST),
							p.getLocation().getBlock().getRelative(BlockFace.WEST)};
					
					// A dive is perfect when none of the four side blocks is water or air, for
					// example a one-block pool walled in on every side.
					boolean isPerfect = true;
					
					for(Block b : bs){
						if(b.getType() == Material.WATER || b.getType() == Material.STATIONARY_WATER || b.getType() == Material.AIR){
							isPerfect = false;
						}
					}
					
					if(isPerfect){
						pl.dacOfPlayer.get(p).sendMessage("§5"+pl.dacOfPlayer.get(p).getName()+" §a"+p.getName()+" "+Message.PERFECT.give());
						// A perfect dive adds one life (1 becomes 2) and turns the block to
						// emerald. Every player's scoreboard line at the diver's ordreP index is
						// rewritten with the new count.
						pl.lifesOfPlayer.put(p, pl.lifesOfPlayer.get(p)+1);
						p.getLocation().getBlock().setType(Material.EMERALD_BLOCK);
						for(Player player : pl.dacOfPlayer.get(p).getPlayers()){
							pl.playerScoreboards.get(player).setLine(pl.dacOfPlayer.get(p).ordreP.get(p), p.getName()+" §7- "+pl.lifesOfPlayer.get(p));
						}
					}else{
						// An ordinary dive fills the water with the player's own stored block type
						// and data.
						p.getLocation().getBlock().setType(new ItemStack(pl.blockOfPlayer.get(p)).getType());
						p.getLocation().getBlock().setData(pl.dataBlockOfPlayer.get(p).byteValue());
					}
					
					// In both cases the block is recorded in the arena, the diver goes back to
					// location 1 and next() passes the turn.
					pl.dacOfPlayer.get(p).addBlock(p.getLocation().getBlock());
					pl.dacOfPlayer.get(p).teleport(p, 1);
					p.sendMessage("§5"+pl.dacOfPlayer.get(p).getName()+" §a"+Message.JUMP.give());
					pl.dacOfPlayer.get(p).next();
				}
			}
		}
	}
	

	@EventHandler
	public void damage(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			Player p = (Player)e.getEntity();
			if(pl.dacOfPlayer.containsKey(p)){
				// Players in any arena never take damage; damage only counts as a failed dive for
				// the current diver.
				e.setCancelled(true);
				if(pl.dacOfPlayer.get(p).isStarted()){
					if(pl.dacOfPlayer.get(p).getIsInDiving() == p){
						DAC dac = pl.dacOfPlayer.get(p);
						// With more than one life the diver loses one (2 becomes 1), is sent to
						// location 1 and the turn passes.
						if(pl.lifesOfPlayer.get(p) > 1){
							dac.sendMessage("§5"+dac.getName()+" §a"+p.getName()+" "+Message.LOSE_LIFE.give());
							pl.lifesOfPlayer.put(p, pl.lifesOfPlayer.get(p)-1);
							pl.dacOfPlayer.get(p).teleport(p, 1);
							pl.dacOfPlayer.get(p).next();
							for(Player player : pl.dacOfPlayer.get(p).getPlayers()){
								pl.playerScoreboards.get(player).setLine(pl.dacOfPlayer.get(p).ordreP.get(p), p.getName()+" §7- "+pl.lifesOfPlayer.get(p));
							}
							return;
						}
						
						// On the last life the diver is eliminated and sent to location 0. Their
						// scoreboard line is removed for everyone while they are still in the
						// arena's player list, and only then are they removed from the arena and
						// the maps.
						dac.sendMessage("§5"+dac.getName()+" §c"+p.getName()+" "+Message.ECHEC.give());
						dac.teleport(p, 0);
						for(Player player : pl.dacOfPlayer.get(p).getPlayers()){
							pl.playerScoreboards.get(player).removeLine(pl.dacOfPlayer.get(p).ordreP.get(p));
						}
						pl.dacOfPlayer.get(p).removePlayer(p);
						pl.dacOfPlayer.remove(p);
						pl.lifesOfPlayer.remove(p);
						dac.reffreshSign();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void quit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		// Removes the leaving player from their arena and tells the remaining players.
		if(pl.dacOfPlayer.containsKey(p)){
			pl.dacOfPlayer.get(p).removePlayer(p);
			pl.dacOfPlayer.get(p).sendMessage(pl.dacOfPlayer.get(p).getName()+" §c"+p.getName()+" "+Message.IS_DECONNECTED.give());
			pl.dacOfPlayer.get(p).reffreshSign();
			pl.dacOfPlayer.remove(p);
			pl.lifesOfPlayer.remove(p);
		}
	}
	
	@EventHandler
	public void teleport(EntityTeleportEvent e){
		// An enderman whose custom name matches the manager's name cannot teleport, so it stays
		// where it was spawned.
		if(e.getEntity() instanceof Enderman){
			LivingEntity livingEntity = (LivingEntity) e.getEntity();
			if(livingEntity.getCustomName() != null && livingEntity.getCustomName().equalsIgnoreCase(pl.manager.getName()))
				e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void damageE(EntityDamageByEntityEvent e){
		if(e.getEntity() instanceof Player)
			if(e.getDamager() instanceof Enderman){
				LivingEntity livingEntity = (LivingEntity) e.getDamager();
				// The same named enderman is stopped from hurting players.
				if(livingEntity.getCustomName() != null && livingEntity.getCustomName().equalsIgnoreCase(pl.manager.getName()))
					e.setCancelled(true);
			}
	}
	
	@EventHandler
	public void spawn(EntitySpawnEvent e){
		if(e.getEntity() instanceof Monster)
			if(pl.getConfig().getBoolean("spawnMonster")){
				if(e.getEntity() instanceof Enderman)
					e.setCancelled(false);
				else
					e.setCancelled(true);
			}
	}
}
