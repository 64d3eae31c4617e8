// Console host of the Bukkit stand-in, the server's part: it loads the plug-in jars named on its
// command line, then reads one action a line from standard input and prints what players receive.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Host {

	public static final World world = new World("world");
	public static final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public static final PluginManager pluginManager = new PluginManager();
	public static final BukkitScheduler scheduler = new BukkitScheduler();
	public static final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private static final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	private Host() {
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		for(String jar : args) {
			URLClassLoader loader = new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, Host.class.getClassLoader());
			String main = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)).getString("main");
			plugins.add((JavaPlugin) loader.loadClass(main).newInstance());
		}
		// Only onEnable is called; a Bukkit server calls each plug-in's onLoad before it, which
		// never happens in this stub.
		for(JavaPlugin plugin : plugins)
			plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line = line.trim();
			if(line.isEmpty() || line.startsWith("#"))
				continue;
			try {
				run(line);
			} catch(RuntimeException e) {
				e.printStackTrace();
				System.out.println("error: " + line + ": " + e);
			}
		}
		for(JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	private static void run(String line) {
		String[] w = line.split(" ");
		if(w[0].equals("join")) {
			// Joining only adds the player at 0 64 0 and fires no PlayerJoinEvent, unlike a Bukkit
			// server.
			players.put(w[1], new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0, 0, 0)));
		}else if(w[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(player(w[1])));
			players.remove(w[1]);
		}else if(w[0].equals("block")) {
			block(w, 1).setType(Material.valueOf(w[4]));
		}else if(w[0].equals("fill")) {
			int[] c = new int[6];
			for(int i = 0; i < 6; i++)
				c[i] = Integer.parseInt(w[i + 1]);
			for(int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++)
				for(int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++)
					for(int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++)
						world.getBlockAt(x, y, z).setType(Material.valueOf(w[7]));
		}else if(w[0].equals("sign")) {
			Block block = block(w, 1);
			block.setType(Material.SIGN_POST);
			Sign sign = (Sign) block.getState();
			String[] lines = line.split(" ", 5)[4].split("\\|", -1);
			for(int i = 0; i < 4 && i < lines.length; i++)
				sign.setLine(i, lines[i]);
			sign.update();
		}else if(w[0].equals("spawn")) {
			Entity entity = world.spawnEntity(location(w, 2), EntityType.valueOf(w[1]));
			System.out.println(outcome("spawn " + w[1], !world.getEntities().contains(entity)));
		}else if(w[0].equals("enderman-tp") || w[0].equals("enderman-hit")) {
			for(Entity entity : new ArrayList<Entity>(world.getEntities())) {
				if(!(entity instanceof Enderman))
					continue;
				Event event = w[0].equals("enderman-tp") ? new EntityTeleportEvent(entity) : new EntityDamageByEntityEvent(entity, player(w[1]));
				pluginManager.callEvent(event);
				if(!event.isCancelled() && event instanceof EntityTeleportEvent)
					entity.teleport(location(w, 1));
				System.out.println(outcome(w[0] + " " + entity.getCustomName(), event.isCancelled()));
			}
		}else if(w[0].equals("wait")) {
			// wait n runs n*20 scheduler ticks back to back, where a server spends a real second
			// on every 20 ticks.
			for(int i = 0; i < Integer.parseInt(w[1]) * 20; i++)
				scheduler.tick();
		}else if(w[0].equals("show")) {
			show(w);
		}else {
			act(player(w[0]), w, line);
		}
	}

	// A line that starts with a player's name.
	private static void act(Player player, String[] w, String line) {
		if(w[1].startsWith("/")) {
			String label = w[1].substring(1);
			for(JavaPlugin plugin : plugins) {
				PluginCommand command = plugin.getCommand(label);
				if(command != null) {
					command.execute(player, label, Arrays.copyOfRange(w, 2, w.length));
					return;
				}
			}
			player.sendMessage("Unknown command.");
		}else if(w[1].equals("say")) {
			String[] said = line.split(" ", 3);
			String message = said.length > 2 ? said[2] : "";
			// The chat event is called on the host's own thread, whereas Bukkit fires
			// AsyncPlayerChatEvent for player chat off the main thread.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
			pluginManager.callEvent(event);
			if(!event.isCancelled())
				System.out.println(player.getName() + ": " + message);
		}else if(w[1].equals("move")) {
			// The player is moved before PlayerMoveEvent is called, and a cancelled event is not
			// undone. In Bukkit the event comes before the move, and cancelling it keeps the
			// player where they were.
			player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), player.getLocation().getYaw(), player.getLocation().getPitch()));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		}else if(w[1].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, player.getInventory().getItem(player.getInventory().getHeldItemSlot()), block(w, 2)));
		}else if(w[1].equals("use")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			pluginManager.callEvent(new PlayerInteractEvent(player, player.getInventory().getItem(Integer.parseInt(w[2])), null));
		}else if(w[1].equals("hurt") || w[1].equals("inventory")) {
			Event event = w[1].equals("hurt") ? new EntityDamageEvent(player) : new InventoryClickEvent(player);
			pluginManager.callEvent(event);
			System.out.println(outcome(w[1] + " " + player.getName(), event.isCancelled()));
		}else {
			throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}

	private static void show(String[] w) {
		if(w[1].equals("sign")) {
			BlockState state = block(w, 2).getState();
			if(!(state instanceof Sign)) {
				System.out.println("sign: none");
				return;
			}
			Sign sign = (Sign) state;
			System.out.println("sign: " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3));
		}else if(w[1].equals("block")) {
			System.out.println("block: " + block(w, 2).getType());
		}else if(w[1].equals("board")) {
			Scoreboard board = player(w[2]).getScoreboard();
			final Objective sidebar = board == null ? null : board.getObjective(DisplaySlot.SIDEBAR);
			if(sidebar == null) {
				System.out.println("board " + w[2] + ": none");
				return;
			}
			System.out.println("board " + w[2] + ": " + sidebar.getDisplayName());
			List<String> entries = new ArrayList<String>(board.getEntries());
			entries.sort((a, b) -> sidebar.getScore(b).getScore() - sidebar.getScore(a).getScore());
			for(String entry : entries)
				System.out.println("  " + entry);
		}else if(w[1].equals("player")) {
			Player player = player(w[2]);
			System.out.println("player " + w[2] + ": " + player.getLocation() + " health " + player.getHealth() + " food " + player.getFoodLevel());
			for(int slot = 0; slot < 36; slot++) {
				ItemStack item = player.getInventory().getItem(slot);
				if(item != null)
					System.out.println("  slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
		}else if(w[1].equals("entities")) {
			for(Entity entity : world.getEntities())
				System.out.println("entity " + entity.getType() + " " + entity.getLocation() + " " + entity.getCustomName());
		}else {
			throw new IllegalArgumentException("unknown show " + w[1]);
		}
	}

	private static String outcome(String what, boolean cancelled) {
		return what + ": " + (cancelled ? "cancelled" : "not cancelled");
	}

	private static Player player(String name) {
		Player player = players.get(name);
		if(player == null)
			throw new IllegalArgumentException("no player " + name);
		return player;
	}

	private static Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static Location location(String[] w, int from) {
		return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]), 0, 0);
	}
}
