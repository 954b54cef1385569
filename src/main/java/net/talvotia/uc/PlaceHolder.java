package net.talvotia.uc;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceHolder extends EZPlaceholderHook {

	private Main ph;

	public PlaceHolder(Main ph) {
		super(ph, "usercounter");
		this.ph = ph;
	}
	
	
	
	@Override
	public String onPlaceholderRequest(Player p, String identifier) {
		
		// %usercounter_rank% gives the player's registration number; any other identifier yields
		// null.
		if (identifier.equals("rank")) {
			return String.valueOf(ph.sql.getIdByUUID(p));
		}
		if (p == null) {
			return null;
		}
		return null;
		
	}

}
