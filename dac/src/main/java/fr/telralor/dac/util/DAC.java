/*
 * One arena, identified by its place number, whose state lives mostly in the plugin config under
 * keys prefixed by that number: player names, the playerInGame counter, game flag, lap, countdown
 * time, diver name, sign texts, locations and placed blocks. Only isOpen, the isInDiving player
 * and the turn maps ordreP and ordreI are held in memory, and setOrdre rebuilds the maps from the
 * config. Each downTime call counts the time key down and calls start at zero; start either begins
 * the game and calls next or restarts the countdown. Each next advances the lap, ends the game
 * once no players remain, or else picks the diver for that lap, recolours scoreboards and
 * teleports the diver. Config writes are followed by saveConfig.
 */
package fr.telralor.dac.util;

import com.google.common.collect.Lists;

import fr.telralor.dac.main.Main;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class DAC {

	private String name;
	private int place;
	/**
	 * Copy of the isEnable config flag, read once at construction, so that open and close return
	 * early when already in that state.
	 */
	private boolean isOpen;
	public Player isInDiving;
	/**
	 * Player to first turn index; ordreI maps turn index to player. Both are rebuilt by setOrdre
	 * and by removePlayer.
	 */
	public HashMap<Player, Integer> ordreP = new HashMap<Player, Integer>();
	public HashMap<Integer, Player> ordreI = new HashMap<Integer, Player>();
	
	@SuppressWarnings("static-access")
	public DAC(String name, int place) {
		this.name=name;
		this.place=place;
		isOpen=Main.r.getConfig().getBoolean(this.place+".isEnable");
	}

	public String getName() {
		return name;
	}
	
	public int getMax() {
		return Main.r.getConfig().getInt(this.place+".max");
	}
	
	public int getMin() {
		return Main.r.getConfig().getInt(this.place+".min");
	}
	
	public String getStringLine(int part, int line) {
		String sEnable = "";
		if(part==0) {
			sEnable="enable";
		}else
			if(part==1) {
				sEnable="noEnable";
			}else {
				sEnable="inEnable";
			}
		return Main.r.getConfig().getString(this.place+".sign."+sEnable+".l"+line);
	}
	
	/**
	 * Rewrites the enable texts, and the in-progress texts only while started, then pushes them to
	 * every sign in a loaded chunk whose first line equals the arena name. Line one of those texts
	 * is the name itself, so refreshed signs still match next time; noEnable texts are only read
	 * here.
	 */
	@SuppressWarnings("static-access")
	public void reffreshSign() {
		int part;
		// Ready once enough players joined: min 4 with 1 player shows "3" followed by the missing
		// text.
		if(getMin()-getPlayerSize() <= 0) {
			setStringLine(0, getName(), "§a"+getPlayerSize()+" / "+getMax(), "§a"+Message.READY.give(), "§a"+Message.JOIN.give());
		}else {
			setStringLine(0, getName(), "§a"+getPlayerSize()+" / "+getMax(), "§4"+(getMin()-getPlayerSize())+" "+Message.MISSING.give(), "§a"+Message.JOIN.give());
		}
		if(isStarted()) {
			setStringLine(2, getName(), "§a"+getPlayerSize()+" / "+getMax(), "§4"+Message.PROGRESS.give(), "");
		}
		for(World w : Bukkit.getWorlds()) {
			for(Chunk c : w.getLoadedChunks()) {
				for(BlockState bs : c.getTileEntities()) {
					if(bs instanceof Sign) {
						Sign sign = (Sign) bs;
						if(sign.getLine(0).equals(getName())) {
							part=0;

							// Running game picks the in-progress texts, but a disabled arena
							// overrides that with noEnable.
							if(Main.r.getConfig().getBoolean(this.place+".game")) {
								part=2;
							}else {
								part=0;
							}
							
							if(!Main.r.getConfig().getBoolean(this.place+".isEnable")) {
								part=1;
							}
							
							if(sign.getLine(0).equals(getName())) {
								// Lines two to four show the configured text only when the death,
								// pool and diving locations all have an x set.
								boolean isFull = true;
								if(Main.r.getConfig().getString(getPlace()+".location.death.x") == null)
									isFull=false;
								if(Main.r.getConfig().getString(getPlace()+".location.pool.x") == null)
									isFull=false;
								if(Main.r.getConfig().getString(getPlace()+".location.diving.x") == null)
									isFull=false;
								
								String[] l = new String[]{getStringLine(part, 1), "§4"+Message.AIE1.give(), "§4"+Message.AIE1.give(), "§4"+Message.AIE1.give()};
								if(isFull) {
									l[1] = getStringLine(part, 2);
									l[2] = getStringLine(part, 3);
									l[3] = getStringLine(part, 4);
								}
								
								sign.setLine(0, l[0]);
								sign.setLine(1, l[1]);
								sign.setLine(2, l[2]);
								sign.setLine(3, l[3]);
								sign.update();
							}
						}
					}
				}
			}
		}	
	}
	
	@SuppressWarnings("static-access")
	public void open() {
		if(isOpen)return;
		isOpen=true;
		Main.r.getConfig().set(this.place+".isEnable", true);
		Main.r.saveConfig();
		
		reffreshSign();
	}
	
	@SuppressWarnings("static-access")
	public void close() {
		if(!isOpen)return;
		isOpen=false;
		Main.r.getConfig().set(this.place+".isEnable", false);
		Main.r.saveConfig();
		
		reffreshSign();
	}
	
	@SuppressWarnings("static-access")
	public boolean isStarted() {
		return Main.r.getConfig().getBoolean(this.place+".game");
	}
	
	/**
	 * Time 3 takes three calls to reach 0, and the fourth call starts; start then sets the next
	 * time value itself.
	 */
	@SuppressWarnings("static-access")
	public void downTime() {
		int time = Main.r.getConfig().getInt(place+".time");
		if(time == 0) {
			start();
			return;
		}
		Main.r.getConfig().set(place+".time", time-1);
		Main.r.saveConfig();
	}
	
	@SuppressWarnings("static-access")
	public void start() {
		// Compared against the playerInGame counter, not the length of the name list.
		if(Main.r.getConfig().getInt(place+".playerInGame") >= Main.r.getConfig().getInt(place+".min")) {
			Main.r.getConfig().set(place+".game", true);
			Main.r.saveConfig();
			
			reffreshSign();
			sendMessage("§5"+this.name+" §b"+Message.START.give());
			next();
		}else {
			for(Player p : getPlayers())
				p.sendMessage("§5"+this.name+" §c"+Message.NOT_ENOUGHT_PLAYER.give());
			// Too few players restarts the countdown at 35.
			Main.r.getConfig().set(place+".time", 35);
			Main.r.saveConfig();
		}
	}
	
	@SuppressWarnings("static-access")
	public int getLap() {
		return Main.r.getConfig().getInt(place+".lap");
	}
	
	/**
	 * Keeps the previous diver so its scoreboard line can be drawn back in grey after the diver
	 * changes.
	 */
	@SuppressWarnings("static-access")
	public void next() {
		Player lastP = isInDiving;
		Main.r.getConfig().set(place+".time", 15);
		// Lap wraps after max: with max 4 it runs 0 to 4 then 0, matching the keys 0 to max that
		// setOrdre fills.
		if(getLap() == getMax()) {
			Main.r.getConfig().set(place+".lap", 0);
		}else {
			Main.r.getConfig().set(place+".lap", getLap()+1);
		}
		Main.r.saveConfig();
		
		// Empty arena: same reset as at plugin enable, then the manager's message about the last
		// diver is broadcast if non-null.
		if(getPlayerSize() == 0) {
				Main.r.getConfig().set(getPlace()+".game", false);
				Main.r.getConfig().set(getPlace()+".isInDiving", null);
				Main.r.getConfig().set(getPlace()+".lap", 0);
				Main.r.saveConfig();
			for(String s : Main.r.getConfig().getStringList(getPlace()+".player"))
				removePlayer(Bukkit.getOfflinePlayer(s));
			reffreshSign();
			for(Block b : getBlocks()) {
				b.setType(Material.WATER);
			}
			Main.r.getConfig().set(getPlace()+".blocks", null);
			Main.r.saveConfig();
			String message = Main.r.manager.sendMessage(lastP, getName(), true, false, false, false, false, false, false);
			if(message != null)
				Bukkit.broadcastMessage(message);
			return;
		}
		setOrdre();
		
		isInDiving = ordreI.get(getLap());
		// Fallback when the lap has no entry: first listed name whose player is online.
		if(isInDiving == null) {
			List<String> list = Main.r.getConfig().getStringList(place+".player");
			for(int o1 = 0; o1 != list.size(); o1++) {
				if(Bukkit.getPlayer(list.get(o1)) != null) {
					isInDiving = Bukkit.getPlayer(list.get(o1));
					break;
				}
			}
		}
		
		Player p = isInDiving;
		Main.r.getConfig().set(place+".isInDiving", p.getName());
		Main.r.saveConfig();

		// Each board shows the old diver with a grey separator and the new one with an aqua one,
		// at the line each holds on its own board.
		for(Player player : getPlayers()) {
			if(Main.r.playerScoreboards.containsKey(player)) {
				if(lastP != null)
					if(Main.r.playerScoreboards.get(lastP).getIsIn())
						if(getPlayers().contains(lastP))
							Main.r.playerScoreboards.get(player).setLine(Main.r.playerScoreboards.get(lastP).getWherePlayer(), lastP.getName()+" §7- "+Main.r.lifesOfPlayer.get(lastP));
				if(Main.r.playerScoreboards.get(p).getIsIn())
					Main.r.playerScoreboards.get(player).setLine(Main.r.playerScoreboards.get(p).getWherePlayer(), p.getName()+" §b- "+Main.r.lifesOfPlayer.get(p));
			}
		}

		// Code 2 resolves to the diving location.
		teleport(p, 2);
	}
	
	@SuppressWarnings({"static-access","unused"})
	public List<Player> getPlayers(){
		List<Player> list = Lists.newArrayList();
		for(String s : Main.r.getConfig().getStringList(place+".player"))
			list.add(Bukkit.getPlayer(s));
		return list;	
	}
	
	public int getPlace() {
		return place;
	}
	
	public void setStringLine(int part, String l1, String l2, String l3, String l4) {
		String sEnable;
		if(part==0) {
			sEnable="enable";
		}else
			if(part==1) {
				sEnable="noEnable";
			}else {
				sEnable="inEnable";
			}
		Main.r.getConfig().set(this.place+".sign."+sEnable+".l1", l1);
		Main.r.getConfig().set(this.place+".sign."+sEnable+".l2", l2);
		Main.r.getConfig().set(this.place+".sign."+sEnable+".l3", l3);
		Main.r.getConfig().set(this.place+".sign."+sEnable+".l4", l4);
		Main.r.saveConfig();
	}
	
	@SuppressWarnings("static-access")
	public void addPlayer(Player p) {
		List<String> list = Main.r.getConfig().getStringList(place+".player");
		list.add(p.getName());
		Main.r.getConfig().set(this.place+".player", list);
		Main.r.getConfig().set(this.place+".playerInGame", getPlayerSize()+1);
		Main.r.saveConfig();
		int woolOrClay;
		Random r = new Random();
		woolOrClay = r.nextInt(2);
		if(woolOrClay == 0) {
			woolOrClay=35;
		}else {
			woolOrClay=159;
		}
		setOrdre();
		int ordre = ordreP.get(p);

		Main.r.blockOfPlayer.put(p, woolOrClay);
		Main.r.dataBlockOfPlayer.put(p, (byte) r.nextInt(15));
		
		DACScoreboard scoreboard = new DACScoreboard(p, "§5"+getName());
		scoreboard.create();
		for(Player player : getPlayers()) {

			if(scoreboard.getSize() < 15)
				scoreboard.setLine(ordreP.get(player), player.getName()+" §7- 1");
			if(Main.r.playerScoreboards.containsKey(player)) {
				if(Main.r.playerScoreboards.get(player).getSize() < 15)
					Main.r.playerScoreboards.get(player).setLine(ordre, p.getName()+" §7- "+1);
			}
		}
		
		Main.r.playerScoreboards.put(p, scoreboard);
	}
	
	/**
	 * Cycles the player list over turns 0 to max: max 4 with A, B gives A, B, A, B, A and ordreP A
	 * 0, B 1. When turn max is reached before the list is exhausted, the rest go to key index plus
	 * max: max 2 with A, B, C, D puts D at 5. count indexes the list but resets at playerInGame,
	 * so both must agree.
	 */
	private void setOrdre() {
		ordreP.clear();
		ordreI.clear();
		int count = 0;
		int max = getMax();
		int size = getPlayerSize();
		List<Player> players = getPlayers();
		for(int i = 0; i<=max; i++) {
			 if(count == size) {
				 count = 0;
			 }
			 ordreI.put(i, players.get(count));
			 if(!ordreP.containsKey(players.get(count)))
				 ordreP.put(players.get(count), i);
			 count++;
			 if((i == max) && (count != size)){
				 for(int o1 = count; o1 != size; o1++) {
					Player remaining = players.get(o1);
					ordreI.put(o1+i, remaining); 
				 }
			 }
		}
	}
	
	@SuppressWarnings("static-access")
	public void removePlayer(OfflinePlayer p) {
		List<String> list = Main.r.getConfig().getStringList(place+".player");
		list.remove(p.getName());
		Main.r.getConfig().set(this.place+".player", list);
		Main.r.getConfig().set(this.place+".playerInGame", Main.r.getConfig().getInt(this.place+".playerInGame")-1);
		Main.r.saveConfig();
		for(Player player : getPlayers()) {
			if(Main.r.playerScoreboards.containsKey(p)) {
				if(Main.r.playerScoreboards.get(p).getIsIn())
					Main.r.playerScoreboards.get(player).removeLine(ordreP.get(p));
				if(Main.r.playerScoreboards.get(player).getSize() < 15) {
					if(!Main.r.playerScoreboards.get(player).getIsIn())
						for(Player other : getPlayers()) {
							if(Main.r.playerScoreboards.containsKey(other)) {
								DACScoreboard scoreboard = Main.r.playerScoreboards.get(other);
								scoreboard.setLine(Main.r.playerScoreboards.get(player).getWherePlayer(), player.getName()+" §7- "+Main.r.lifesOfPlayer.get(player));
							}
						}
				}
			}
		}

		ordreI.clear();
		ordreP.clear();
		int i = 0;
		for(String s : list) {
			Player pa = Bukkit.getPlayer(s);
			ordreI.put(i, pa);
			ordreP.put(pa, i);
			i++;
		}
		if(isStarted())
			if(Main.r.getConfig().getString(place+".isInDiving").equals(p.getName()))
				next();
		if(Main.r.playerScoreboards.containsKey(p)) {
			Main.r.playerScoreboards.get(p).destroy();
			Main.r.playerScoreboards.remove(p);
		}
		
		if(p.isOnline()) {
			teleport(p.getPlayer(), 0);
			p.getPlayer().getInventory().clear();
		}
	}
	
	@SuppressWarnings("static-access")
	public int getPlayerSize() {
		return Main.r.getConfig().getInt(this.place+".playerInGame");
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	public void teleport(Player p, int loc) {
		String locName;
		if(loc==0) {
			locName="death";
		}else
			if(loc==1) {
				locName="pool";
			}else {
				locName="diving";
			}
		p.teleport(new Location(Bukkit.getWorld(Main.r.getConfig().getString(this.place+".location."+locName+".world")), 
				Main.r.getConfig().getDouble(this.place+".location."+locName+".x"), Main.r.getConfig().getDouble(this.place+".location."+locName+".y"), Main.r.getConfig().getDouble(this.place+".location."+locName+".z"), 
				Main.r.getConfig().getInt(this.place+".location."+locName+".yaw"), Main.r.getConfig().getInt(this.place+".location."+locName+".pitch")));
	}
	
	@SuppressWarnings("static-access")
	public void sendMessage(String message) {
		for(Player p : getPlayers()) {
			p.sendMessage(message);
		}	
	}

	@SuppressWarnings("static-access")
	public Player getIsInDiving() {
		return Bukkit.getPlayer(Main.r.getConfig().getString(place+".isInDiving"));
	}

	@SuppressWarnings("static-access")
	public void addBlock(Block b) {
		for(int i = 0; i != 9999; i++)
			if(Main.r.getConfig().getString(place+".blocks."+i+".x") == null) {
				Main.r.getConfig().set(this.place+".blocks."+i+".x", b.getX());
				Main.r.getConfig().set(this.place+".blocks."+i+".y", b.getY());
				Main.r.getConfig().set(this.place+".blocks."+i+".z", b.getZ());
				Main.r.getConfig().set(this.place+".blocks."+i+".world", b.getWorld().getName());
				Main.r.saveConfig();
				return;
		}
	}

	@SuppressWarnings("static-access")
	public void removeBlock(Block b) {
		for(int i = 0; i != 9999; i++)
			if(String.valueOf(b.getX()).equals(Main.r.getConfig().getString(place+".blocks."+i+".x"))) {
				if(String.valueOf(b.getY()).equals(Main.r.getConfig().getString(place+".blocks."+i+".y"))) {
					if(String.valueOf(b.getZ()).equals(Main.r.getConfig().getString(place+".blocks."+i+".z"))) {
					Main.r.getConfig().set(this.place+".blocks."+i, null);
					Main.r.saveConfig();
					break;
					}
				}
			}
	}

	@SuppressWarnings("static-access")
	public List<Block> getBlocks() {
		List<Block> list = Lists.newArrayList();
		for(int i = 0; i != 9999; i++) {
			if(Main.r.getConfig().getString(place+".blocks."+i+".x") == null) {
				continue;
			}else
				list.add(Bukkit.getWorld(Main.r.getConfig().getString(place+".blocks."+i+".world")).getBlockAt(
					Main.r.getConfig().getInt(place+".blocks."+i+".x"), 
					Main.r.getConfig().getInt(place+".blocks."+i+".y"), 
					Main.r.getConfig().getInt(place+".blocks."+i+".z")));
		}
		return list;
	}

}
