/*
 * Holds two YAML files: users.yml with the running player total, and config.yml with settings that
 * other classes read straight from these package-private fields. Each register method adds
 * defaults, saves so missing keys appear, then reads values back over the fields. Main.main must
 * be set before construction, since players copies Main.main.players then.
 */
package net.talvotia.uc;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public File file = new File("plugins/UserCounter/users.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * On first start this is 0, so a fresh users.yml begins counting from zero.
	 */
	int players = Main.main.players;
	
	
	public void register() {
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("Players", players);
	
		saveCfg();
		// Hands the stored total back to Main, where registerPlayer increments it; a stored 41
		// gives the next new player id 42.
		Main.main.players = cfg.getInt("Players");
	}
	
	public void saveCfg(){
		try{
			cfg.save(file);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
public File file2 = new File("plugins/UserCounter/config.yml");
public FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
	
	String Prefix = "&8[&bUserCounter&8]";
	String lang = "en";
	String ver = "1.8";
	boolean joinsound = true;
	String sound = "level_up";
	boolean PlaceholderAPI = false;
	boolean Messages = true;
	boolean JoinItem = false;
	
	String ItemName = "&bUserCounter";
	int ItemID = 256;
	int InvSlot = 4;
	boolean exp = false;



	public void register2() {
		cfg2.options().copyDefaults(true);
		
		cfg2.addDefault("Prefix", Prefix);
		cfg2.addDefault("Language", lang);
		cfg2.addDefault("Server-Version", ver);
		cfg2.addDefault("Extra-Tools.PlaceholderAPI", PlaceholderAPI);
		cfg2.addDefault("Extra-Tools.Messages", Messages);
		cfg2.addDefault("Extra-Tools.JoinItem.Item", JoinItem);
		cfg2.addDefault("Extra-Tools.JoinItem.ItemName", ItemName);
		cfg2.addDefault("Extra-Tools.JoinItem.ItemID", ItemID);
		cfg2.addDefault("Extra-Tools.JoinItem.InvSlot", InvSlot);
		// ver still holds its initial value here, because the file is read only afterwards.
		if(ver.equalsIgnoreCase("1.8")) {
		cfg2.addDefault("Extra-Tools.JoinSound.Sound", joinsound);
		cfg2.addDefault("Extra-Tools.JoinSound.SoundEffect", sound);
		}
		cfg2.addDefault("Extra-Tools.Num-in-Exp", exp);
		saveCfg2();
		
		Prefix = cfg2.getString("Prefix");
		lang = cfg2.getString("Language");
		ver = cfg2.getString("Server-Version");
		// These two pass explicit fallbacks in case their defaults were not added; the other
		// getters fall back to the defaults registered above.
		joinsound = cfg2.getBoolean("Extra-Tools.JoinSound.Sound", joinsound);
		sound = cfg2.getString("Extra-Tools.JoinSound.SoundEffect", sound);
		PlaceholderAPI = cfg2.getBoolean("Extra-Tools.PlaceholderAPI");
		Messages = cfg2.getBoolean("Extra-Tools.Messages");
		JoinItem = cfg2.getBoolean("Extra-Tools.JoinItem.Item");
		ItemName = cfg2.getString("Extra-Tools.JoinItem.ItemName");
		ItemID = cfg2.getInt("Extra-Tools.JoinItem.ItemID");
		InvSlot = cfg2.getInt("Extra-Tools.JoinItem.InvSlot");
		exp = cfg2.getBoolean("Extra-Tools.Num-in-Exp");
	}
	
	public void saveCfg2(){
		try{
			cfg2.save(file2);
		}catch(Exception e){
			e.printStackTrace();
		
		}
	
	}
}
