/*
 * Handles the uc command: senders with uc.command get a help listing, the value of
 * Main.main.players, or a lookup of one player by number, while senders with uc.setitem can change
 * the join item number in the second config. Each reply is picked by the language code in
 * Main.main.fm.lang (en, de or fr), and most begin with the configured prefix, its & signs turned
 * into § formatting codes. Everything is read from the shared Main.main instance, so its fm and
 * sql members must exist before the command runs.
 */
package net.talvotia.uc;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Holds no fields, so every call reads its settings and data afresh through Main.main.
 */
public class uc implements CommandExecutor{

	/**
	 * Routes first on the number of arguments, then on the first argument, matched ignoring case;
	 * only CommandSender methods are used, so the console can run it as well as a player.
	 */
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		// A uc.command holder who types exactly two arguments starting with setitem falls through
		// to the uc.setitem check below instead of this branch.
		if(p.hasPermission("uc.command") && !(args.length == 2 && args[0].equalsIgnoreCase("setitem"))){
			if(args.length == 0){
				// Language codes are compared ignoring case, so EN and en both pick English; any
				// other value gets an uppercase warning instead of the listing.
				if(Main.main.fm.lang.equalsIgnoreCase("en")){
					p.sendMessage("§8--------------+ §9Commands §8+---------------");
					p.sendMessage("§7/uc help");
					p.sendMessage("§7/uc all §8| §aShows you the number of all Players");
					p.sendMessage("§7/uc num <num> §8| §aShows you the specified Player");
					p.sendMessage("§8--------------+ §9Commands §8+---------------");
				}else if(Main.main.fm.lang.equalsIgnoreCase("de")){
					p.sendMessage("§8--------------+ §9Commands §8+---------------");
					p.sendMessage("§7/uc help");
					p.sendMessage("§7/uc all §8| §aZeigt dir die Zahl aller gejointen Spieler");
					p.sendMessage("§7/uc num <num> §8| §aZeigt den Spieler einer bestimmten Nummer an");
					p.sendMessage("§8--------------+ §9Commands §8+---------------");
				}else if(Main.main.fm.lang.equalsIgnoreCase("fr")){
					p.sendMessage("§8--------------+ §9Commands §8+---------------");
					p.sendMessage("§7/uc help");
					p.sendMessage("§7/uc all §8| §aMontre les jouers qui ont etes compter");
					p.sendMessage("§7/uc num <num> §8| §aMontre le jouer qui a rejoint avec ce numéro");
					p.sendMessage("§8--------------+ §9Commands §8+---------------");
				}else{
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cYOUR LANGUAGE IN CONFIG IS WRONG");
				}
			}else if(args.length == 1){
				// Any other single argument, such as /uc foo, matches neither help nor all and
				// gets no reply.
				if(args[0].equalsIgnoreCase("help")){
					// This re-runs "uc" as the same sender, so help goes through the same
					// permission check and the zero-argument branch above.
					Bukkit.dispatchCommand(p, "uc");
				}else if(args[0].equalsIgnoreCase("all")){
					if(Main.main.fm.lang.equalsIgnoreCase("en")){
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §aJoined Players§7: §e" + Main.main.players);
					}else if(Main.main.fm.lang.equalsIgnoreCase("de")){
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §aBeigetretene Spieler§7: §e" + Main.main.players);
					}else if(Main.main.fm.lang.equalsIgnoreCase("fr")){
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §aJouers rejoint§7: §e" + Main.main.players);
					}else{
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cYOUR LANGUAGE IN CONFIG IS WRONG");
					}
				}
			}else if(args.length == 2){
				// With two arguments only num is handled in this branch; any other first word gets
				// no reply.
				if(args[0].equalsIgnoreCase("num")){
					try{
						// This parse only validates the text and its result is dropped; the number
						// is parsed again for each lookup below, and zero or negative numbers
						// pass.
						Integer.parseInt(args[1]);
					}catch(NumberFormatException e){
						return false;
					}
					if(Main.main.fm.lang.equalsIgnoreCase("en")){
						// For /uc num 5 in English the line reads Player #5: followed by whatever
						// getPlayerById(5) returns, turned into text.
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §7Player §8#§e" + args[1] + "§7: §6" + Main.main.sql.getPlayerById(Integer.parseInt(args[1])));
					}else if(Main.main.fm.lang.equalsIgnoreCase("de")){
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §7Spieler §8#§e" + args[1] + "§7: §6" + Main.main.sql.getPlayerById(Integer.parseInt(args[1])));
					}else if(Main.main.fm.lang.equalsIgnoreCase("fr")){
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §7Jouer §8#§e" + args[1] + "§7: §6" + Main.main.sql.getPlayerById(Integer.parseInt(args[1])));
					}else{
						p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cYOUR LANGUAGE IN CONFIG IS WRONG");
					}
				}
			}else{
				// Three or more arguments, as in /uc num 5 x, only get a pointer to the help
				// command.
				if(Main.main.fm.lang.equalsIgnoreCase("en")){
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cPlease use §7/uc help §cto see all Commands");
				}else if(Main.main.fm.lang.equalsIgnoreCase("de")){
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cBitte verwende §7/uc help §cum alle Commands zu sehen");
				}else if(Main.main.fm.lang.equalsIgnoreCase("fr")){
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cUtilise §7/uc help §cpour voire toute le commande");
				}else{
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cYOUR LANGUAGE IN CONFIG IS WRONG");
				}
			}
			
		}else if(p.hasPermission("uc.setitem")){
			// Setitem skips the uc.command branch above, so holders of both permissions reach it.
			if(args.length == 2 && args[0].equalsIgnoreCase("setitem")){
				int id;
				try{
					// Parsing before any write means a bad value, like /uc setitem abc, leaves the
					// config untouched and returns false.
					id = Integer.parseInt(args[1]);
				}catch(NumberFormatException e){
					return false;
				}
				// For /uc setitem 5 the number 5 is stored under Extra-Tools.JoinItem.ItemID and
				// saved, then copied into fm.ItemID so later reads of that field see it without
				// reloading the file.
				Main.main.fm.cfg2.set("Extra-Tools.JoinItem.ItemID", id);
				Main.main.fm.saveCfg2();
				Main.main.fm.ItemID = id;
				if(Main.main.fm.lang.equalsIgnoreCase("en")){
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §aYou've set the JoinItem succesfully !");
				}else if(Main.main.fm.lang.equalsIgnoreCase("de")){
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §aDu hast das JoinItem erfolgreich gesetzt !");
				}else if(Main.main.fm.lang.equalsIgnoreCase("fr")){
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §aTu as défini l'Item de rejoint avec succès !");
				}else{
					p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cYOUR LANGUAGE IN CONFIG IS WRONG");
				}
			}
		}else{
			// Reached by senders with neither permission, and by uc.command holders without
			// uc.setitem who send setitem with a value.
			if(Main.main.fm.lang.equalsIgnoreCase("en")){
				p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cYou dont have the permission to execute this command !");
			}else if(Main.main.fm.lang.equalsIgnoreCase("de")){
				p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cDu hast keine Berechtigung um diesen Command auzuführen !");
			}else if(Main.main.fm.lang.equalsIgnoreCase("fr")){
				p.sendMessage(Main.main.fm.Prefix.replace("&", "§") + " §cTu n'as pas le droit de utiliser cette commande !");
			}
		}
		// Only a number that can't be read returns false, for Bukkit to send the command's usage.
		return true;
	}

}
