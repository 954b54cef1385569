// Stand-in for a Minecraft 1.8 server running Bukkit: it loads the plugin from plugin.yml and plays
// players from console lines. Everything a player or the console is shown goes to standard output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final CommandSender console = new CommandSender("console", null);

	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	/**
	 * Starts a new server and enables the plugin that plugin.yml on the classpath names.
	 */
	public static JavaPlugin load() throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> description;
		try(InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) name, new PluginCommand((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		// PlaceholderAPI always counts as enabled here, unlike a real server, where
		// isPluginEnabled gives true only when that plugin is installed and enabled.
		server.pluginManager.enabled.add("PlaceholderAPI");
		plugin.onEnable();
		server.pluginManager.enabled.add((String) description.get("name"));
		return plugin;
	}

	/**
	 * Plays one console line; returns false at stop.
	 */
	public boolean console(String line) {
		line = line.trim();
		String[] words = line.split(" ", 3);
		if(words[0].equals("stop")) {
			return false;
		}else if(words[0].equals("join") && words.length > 1) {
			Player p = new Player(words[1], UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)),
					new HashSet<String>(Arrays.asList(words.length > 2 ? words[2].split(",") : new String[0])));
			players.put(p.getName(), p);
			PlayerJoinEvent event = new PlayerJoinEvent(p, "§e" + p.getName() + " joined the game");
			pluginManager.callEvent(event);
			if(event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
				for(Player all : players.values()) {
					all.sendMessage(event.getJoinMessage());
				}
			}
		}else if(words[0].equals("click") && words.length == 3 && players.containsKey(words[1])) {
			Player p = players.get(words[1]);
			p.heldSlot = Integer.parseInt(words[2]);
			// Every click here is a right-click in the air; a real server also fires this event
			// for left-clicks and physical actions.
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		}else if(words[0].equals("papi") && words.length == 3 && players.containsKey(words[1])) {
			System.out.println(PlaceholderAPI.setPlaceholders(players.get(words[1]), words[2]));
		}else if(line.startsWith("/")) {
			dispatch(console, line.substring(1));
		}else if(words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
			dispatch(players.get(words[0]), line.substring(words[0].length() + 2));
		}else {
			console.sendMessage("Unknown line: " + line);
		}
		return true;
	}

	boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && Bukkit.server.console(line)) {
		}
		plugin.onDisable();
	}
}
