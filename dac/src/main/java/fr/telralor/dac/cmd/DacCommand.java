/*
 * Handles the /dac admin command for operators. The first argument picks an action (create,
 * delete, open, close or set), and the remaining words are joined into an arena name or read as a
 * value. Each branch changes the plugin config through DACs or through the arena objects in
 * pl.dacOfString, saves the config, then answers the sender. Every reply goes through sendMessage,
 * so each path ends by returning false to Bukkit.
 */
package fr.telralor.dac.cmd;

import fr.telralor.dac.main.Main;
import fr.telralor.dac.util.DAC;
import fr.telralor.dac.util.DACs;
import fr.telralor.dac.util.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DacCommand implements CommandExecutor {

	/**
	 * Plugin instance giving access to the config and to the shared arena map and list.
	 */
	private Main pl;

	public DacCommand(Main main) {
		pl = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// Only players are handled; any other sender, such as the console, falls through to the
		// final return false with no reply.
		if(sender instanceof Player){
			Player p = (Player)sender;
			// Every subcommand is limited to server operators; everyone else gets a refusal.
			if(!p.isOp()){
				return sendMessage(sender, "§4Vous n'avez pas la permission.");
			}
			if(args.length == 0){
				p.sendMessage("§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
				p.sendMessage("§3Attention! §6/§cdac set manager <Location, Enable> <True/False or nothing>");
				return sendMessage(sender, "§3Attention! §6/§cdac <Create, Delete, Open, Close> <Name>");
			}
			if(args[0].equalsIgnoreCase("Create")){
				if(args.length < 2){
					return sendMessage(sender, "§3Attention! §6/§cdac <Create, Delete, Open, Close> <Name>");
				}
				// Joins args[1..] into the arena name. The seed space plus one space per word
				// gives two leading spaces, which the replace below strips: Create My Arena builds
				// "  My Arena" and ends as "My Arena". Any double space typed inside the name is
				// removed too.
				String result = " ";
				for(int i = 1; i != args.length; i++){
					result += " "+args[i];
				}
				result = result.replace("  ", "");
				// Duplicates are refused before anything is written, so an existing arena section
				// is left untouched.
				if(DACs.exist(pl.getConfig(), result)){
					return sendMessage(sender, "§cCe nom d'arène existe déjà.");
				}
				// The new section is written and saved to disk before register, which reads the
				// same config to build the live arena.
				DACs.create(pl.getConfig(), result);
				pl.saveConfig();
				DACs.register(pl.getConfig(), result);
				return sendMessage(sender, Message.D.give()+" §a"+Message.ARENA_CREATE.give());
			}else if(args[0].equalsIgnoreCase("Delete")){
				if(args.length < 2){
					return sendMessage(sender, "§3Attention! §6/§cdac <Create, Delete, Open, Close> <Name>");
				}
				String result = " ";
				for(int i = 1; i != args.length; i++){
					result += " "+args[i];
				}
				result = result.replace("  ", "");
				// DACs.delete returns false when no arena has that name, and unregistering only
				// happens after it succeeded.
				if(!DACs.delete(result)){
					return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
				}
				DACs.unRegister(pl.getConfig(), result);
				return sendMessage(sender, Message.D.give()+" §a"+Message.ARENA_DELETE.give());
			}else if(args[0].equalsIgnoreCase("Open")){
				if(args.length < 2){
					return sendMessage(sender, "§3Attention! §6/§cdac <Create, Delete, Open, Close> <Name>");
				}
				String result = " ";
				for(int i = 1; i < args.length; i++){
					result += " "+args[i];
				}
				result = result.replace("  ", "");
				// Closing first resets the arena before it is opened again. A name missing from
				// dacOfString makes get return null, and that exception, or any thrown by close or
				// open, is reported as arena not found.
				try{
					pl.dacOfString.get(result).close();
					pl.dacOfString.get(result).open();
				}catch(Exception e){
					return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
				}
				pl.saveConfig();
				return sendMessage(sender, Message.D.give()+" §a"+Message.ARENA_OPEN.give());
			}else if(args[0].equalsIgnoreCase("Close")){
				if(args.length < 2){
					return sendMessage(sender, "§3Attention! §6/§cdac <Create, Delete, Open, Close> <Name>");
				}
				String result = " ";
				for(int i = 1; i < args.length; i++){
					result += " "+args[i];
				}
				result = result.replace("  ", "");
				// As with Open, a missing arena surfaces as an exception that becomes the
				// not-found message.
				try{
					pl.dacOfString.get(result).close();
				}catch(Exception e){
					return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
				}
				pl.saveConfig();
				return sendMessage(sender, Message.D.give()+" §a"+Message.ARENA_CLOSED.give());
			}else if(args[0].equalsIgnoreCase("Set")){
				// Every set form needs a key and at least one more word; Max and Min need a fourth
				// word for the arena name.
				if(args.length < 3){
					return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
				}
				if(args[1].equalsIgnoreCase("Max")){
					if(args.length < 4){
						return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
					}
					// The number comes before the name: /dac set max 8 My Arena gives max 8 and
					// the name "My Arena", built from args[3] on.
					int max = 0;
					// Integer.valueOf throws NumberFormatException on non-numeric text, which is
					// caught here to reply with the hint.
					try{
						max = Integer.valueOf(args[2]);
					}catch(Exception e){
						return sendMessage(sender, "§cIl faut un nombre. It need a number.");
					}
					String result = " ";
					for(int i = 3; i != args.length; i++){
						result += " "+args[i];
					}
					result = result.replace("  ", "");
					if(max == 0){
						return sendMessage(sender, "§cLe nombre ne peut être 0. The number can't be 0.");
					}
					// setMax returns false for an unknown arena, so the save and sign refresh
					// below run only for an existing one.
					if(!DACs.setMax(pl.getConfig(), result, max)){
						return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
					}
					pl.saveConfig();
					pl.dacOfString.get(result).reffreshSign();
					return sendMessage(sender, Message.D.give()+" §a"+Message.ARENA_MODIFIED_MAX.give()+max+".");
				}else if(args[1].equalsIgnoreCase("Min")){
					if(args.length < 4){
						return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
					}
					// Same flow as Max, using setMin and French-only error texts.
					int min = 0;
					try{
						min = Integer.valueOf(args[2]);
					}catch(Exception e){
						return sendMessage(sender, "§cIl faut un nombre.");
					}
					String result = " ";
					for(int i = 3; i != args.length; i++){
						result += " "+args[i];
					}
					result = result.replace("  ", "");
					if(min == 0){
						return sendMessage(sender, "§cLe nombre ne peut être 0.");
					}
					if(!DACs.setMin(pl.getConfig(), result, min)){
						return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
					}
					pl.saveConfig();
					pl.dacOfString.get(result).reffreshSign();
					return sendMessage(sender, Message.D.give()+" §a"+Message.ARENA_MODIFIED_MIN.give()+min+".");
				}else if(args[1].equalsIgnoreCase("Death")){
					if(args.length < 3){
						return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
					}
					// Location keys take the name straight from args[2] on, since no number
					// precedes it.
					String result = " ";
					for(int i = 2; i != args.length; i++){
						result += " "+args[i];
					}
					result = result.replace("  ", "");
					// Index 0 stores the player's current position as the Death location; Pool and
					// Diving below use 1 and 2.
					if(!DACs.setLocation(pl.getConfig(), result, 0, p.getLocation())){
						return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
					}
					pl.saveConfig();
					return sendMessage(sender, Message.D.give()+"§a"+Message.ARENA_SET_LOCATION.give()+" §7(Death)");
				}else if(args[1].equalsIgnoreCase("Pool")){
					if(args.length < 3){
						return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
					}
					String result = " ";
					for(int i = 2; i != args.length; i++){
						result += " "+args[i];
					}
					result = result.replace("  ", "");
					if(!DACs.setLocation(pl.getConfig(), result, 1, p.getLocation())){
						return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
					}
					pl.saveConfig();
					return sendMessage(sender, Message.D.give()+"§a"+Message.ARENA_SET_LOCATION.give()+" §7(Pool)");
				}else if(args[1].equalsIgnoreCase("Diving")){
					if(args.length < 3){
						return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
					}
					String result = " ";
					for(int i = 2; i != args.length; i++){
						result += " "+args[i];
					}
					result = result.replace("  ", "");
					if(!DACs.setLocation(pl.getConfig(), result, 2, p.getLocation())){
						return sendMessage(sender, "§c"+Message.ARENA_NOT_FOUND.give());
					}
					pl.saveConfig();
					return sendMessage(sender, Message.D.give()+"§a"+Message.ARENA_SET_LOCATION.give()+" §7(Diving)");
				}else if(args[1].equalsIgnoreCase("Language")){
					if(args.length < 2){
						return sendMessage(sender, "§3Attention! §6/§cdac set <Max, Min, Death, Pool, Diving, Language> <Number or Name /FR or AN> <Name or nothing>");
					}
					// Only fr and an are recognised; any other value leaves lang unchanged but
					// still saves, refreshes and confirms.
					if(args[2].equalsIgnoreCase("fr")){
						pl.getConfig().set("lang", "fr");
					}else if(args[2].equalsIgnoreCase("an")){
						pl.getConfig().set("lang", "an");
					}
					pl.saveConfig();
					// Every arena sign is redrawn so its text follows the new language.
					for(DAC dac : pl.dacs){
						dac.reffreshSign();
					}
					return sendMessage(sender, Message.D.give()+" §aLanguage modifié.");
				}else if(args[1].equalsIgnoreCase("Manager")){
					if(args[2].equalsIgnoreCase("Location")){
						if(args.length < 2){
							return sendMessage(sender, "§3Attention! §6/§cdac set manager <Location, Enable> <True/False or nothing>");
						}
						// The position is stored as separate x, y, z, yaw, pitch and world-name
						// keys.
						pl.getConfig().set("manager.location.x", p.getLocation().getX());
						pl.getConfig().set("manager.location.y", p.getLocation().getY());
						pl.getConfig().set("manager.location.z", p.getLocation().getZ());
						pl.getConfig().set("manager.location.yaw", p.getLocation().getYaw());
						pl.getConfig().set("manager.location.pitch", p.getLocation().getPitch());
						pl.getConfig().set("manager.location.world", p.getLocation().getWorld().getName());
						pl.saveConfig();
						
						return sendMessage(sender, Message.D.give()+"§a"+Message.ARENA_SET_LOCATION.give());
					}else if(args[2].equalsIgnoreCase("Enable")){
						if(args.length < 4){
							return sendMessage(sender, "§3Attention! §6/§cdac set manager <Location, Enable> <True/False or nothing>");
						}
						// Only the word true, in any case, enables the manager; any other word
						// disables it.
						if(args[3].equalsIgnoreCase("true")){
							pl.getConfig().set("manager.enable", true);
						}else{
							pl.getConfig().set("manager.enable", false);
						}
						pl.saveConfig();
						

						// spawnManager runs whether the manager was just enabled or disabled.
						pl.manager.spawnManager();
						return sendMessage(sender, Message.D.give()+" §a"+Message.MANAGER_ENABLE.give());
					}
				}
			}
		}
		return false;
	}

	/**
	 * Sends the text and returns false, so each branch can reply and return in one statement.
	 */
	private boolean sendMessage(CommandSender sender, String msg) {
		sender.sendMessage(msg);
		return false;
	}

}
