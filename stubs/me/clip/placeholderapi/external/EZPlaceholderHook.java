// Stand-in for the PlaceholderAPI plugin's EZPlaceholderHook: hook() registers it under its identifier.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class EZPlaceholderHook {

	final String identifier;

	public EZPlaceholderHook(JavaPlugin plugin, String identifier) {
		this.identifier = identifier;
	}

	public void hook() {
		PlaceholderAPI.hooks.put(identifier, this);
	}

	public abstract String onPlaceholderRequest(Player p, String identifier);
}
