/*
 * Reacts to player joins and clicks. On join it registers unseen players through the shared
 * MySQLFile, which broadcasts the four message lines held here. It can also set the player's
 * level, resolve placeholders in the display name and place a named join item. Right-clicking
 * while holding an item with the configured type id and name opens a nine-slot screen showing the
 * stored total. Main calls register() before events are registered.
 */
package net.talvotia.uc;

import java.io.File;
import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AllListener implements Listener{
	
	//MESSAGES;
	String line1 = "§7---------------------------------";
	/**
	 * %player% and %count% are replaced in MySQLFile.registerPlayer with the new player's name and
	 * the running total.
	 */
	String line2 = "§7------- §eNew Player§7: §a%player% §7-------";
	String line3 = "§7------- §8#§c%count% §9Player on Server §7-------";
	String line4 = "§7---------------------------------";
	
	public File file = new File("plugins/UserCounter/messages.yml");
	/**
	 * Loaded once when the listener is constructed; a missing file gives an empty configuration
	 * that register() fills with defaults.
	 */
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
     
	public void register() {
		// When messages are disabled, nothing is read or written, so the built-in lines stay in
		// use.
		if(Main.main.fm.Messages) {
			// copyDefaults makes the save below write only the keys the file lacks, so lines a
			// user has edited are kept.
			cfg.options().copyDefaults(true);
			
			cfg.addDefault("Line1", line1);
			cfg.addDefault("Line2", line2);
			cfg.addDefault("Line3", line3);
			cfg.addDefault("Line4", line4);
			saveCfg();
			
			// Read after saving, each getter returns the user's value or, for an absent key, the
			// default just added.
			line1 = cfg.getString("Line1");
			line2 = cfg.getString("Line2");
			line3 = cfg.getString("Line3");
			line4 = cfg.getString("Line4");
		}
    }

    public void saveCfg() {
        try {
            cfg.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    
	}
    
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Only a UUID without a row gets registered; a failed lookup counts as existing, so
		// nothing is inserted then.
		if (!Main.main.sql.isPlayerExist(p.getUniqueId().toString())) {
			Main.main.sql.registerPlayer(p);
			// An empty join message hides the usual announcement for first-time players, who get
			// the broadcast lines instead.
			e.setJoinMessage("");
		}
		
		
		// With Num-in-Exp on, the player's level shows their registration number, or 0 when no row
		// is found.
		if(Main.main.fm.exp) {
			p.setLevel(Main.main.sql.getIdByUUID(p));
		}
		
		
		String normal = p.getDisplayName();
		String edit = PlaceholderAPI.setPlaceholders(p, normal);
		p.setDisplayName(edit);
		
		// The item is built on every join even when the join item is off; & becomes § in its name
		// so colour codes from the config take effect.
		ItemStack joinitem = new ItemStack(Main.main.fm.ItemID, 1);
	    ItemMeta joinitemmeta = joinitem.getItemMeta();

		joinitemmeta.setDisplayName(Main.main.fm.ItemName.replace('&', '§'));
		joinitem.setItemMeta(joinitemmeta);
		
		
	    // Overwrites whatever already sits in the configured slot.
	    if(Main.main.fm.JoinItem && p.hasPermission("uc.joinitem")) {
	    	p.getInventory().setItem(Main.main.fm.InvSlot, joinitem);
	    	
	    }
	
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ArrayList<String> lore = new ArrayList<String>();
		
		ItemStack invitem = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta invitemmeta = invitem.getItemMeta();
		
		// A language other than en, de or fr leaves the item's default name.
		if(Main.main.fm.lang.equalsIgnoreCase("en")) {
			invitemmeta.setDisplayName("§9Total Players on this Server:");	
		}else if(Main.main.fm.lang.equalsIgnoreCase("de")) {
			invitemmeta.setDisplayName("§9Total beigetretene Spieler:");
		}else if(Main.main.fm.lang.equalsIgnoreCase("fr")) {
			invitemmeta.setDisplayName("§9Jouers rejoints en totale:");
		}
        	
		// The total comes from users.yml, which registerPlayer updates for each new player.
		lore.add("§8>> §c" + Main.main.fm.cfg.getInt("Players"));
        invitemmeta.setLore(lore);
        
        invitem.setItemMeta(invitemmeta);
        
        ItemStack glass = new ItemStack(Material.THIN_GLASS, 1, (short)15);
        
        // Left clicks and physical actions never open the screen.
        if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
        	// The held item must match by type id and, ignoring case, by its coloured display
        	// name, as the join item from onJoin does; a null display name never matches.
        	if(e.getPlayer().getItemInHand().getTypeId() == Main.main.fm.ItemID && Main.main.fm.ItemName.replace('&', '§').equalsIgnoreCase(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())){
        		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§bUserCounter §7- §eInformation");
        		// Slot 4 is the centre of the nine slots, and the glass pane fills the other
        		// eight.
        		inv.setItem(4, invitem);
        		
        		inv.setItem(0, glass);
        		inv.setItem(1, glass);
        		inv.setItem(2, glass);
        		inv.setItem(3, glass);
        		
        		inv.setItem(5, glass);
        		inv.setItem(6, glass);
        		inv.setItem(7, glass);
        		inv.setItem(8, glass);
        		
        		p.openInventory(inv);
        	}
        }
	}	
}
