/*
 * Registers with PlaceholderAPI under the usercounter identifier and answers the rank placeholder
 * with the player's registration id from the database.
 */
package net.talvotia.uc;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceHolder extends EZPlaceholderHook {

	private Main plugin;

	public PlaceHolder(Main plugin) {
		super(plugin, "usercounter");
		this.plugin = plugin;
	}
	
	
	
	@Override
	public String onPlaceholderRequest(Player p, String identifier) {
		
		if (identifier.equals("rank")) {
			return String.valueOf(plugin.sql.getIdByUUID(p));
		}
		return null;
		
	}

}
