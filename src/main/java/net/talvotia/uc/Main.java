/*
 * Plugin entry point: onEnable sets Main.main first, since FileManager reads it while
 * constructing, then loads the YAML files, connects, creates the table and registers the listener,
 * the command and, if configured and running, the placeholder hook.
 */
package net.talvotia.uc;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public static Main main;
	public FileManager fm;
	public MySQLFile sql;
	public AllListener al;
	
	public int players;
	
	public void onEnable(){		
		main = this;
		fm = new FileManager();
		sql = new MySQLFile();
		al = new AllListener();
		
		fm.register();
		fm.register2();
		al.register();
		// Must precede connect(), which builds the URL from the host and credentials loaded here.
		sql.register();
		
		
		sql.connect();
		sql.createTable();
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new AllListener(), this);
		
		this.getCommand("uc").setExecutor(new uc());
		
		
		if(fm.cfg2.getBoolean("Extra-Tools.PlaceholderAPI")){
			if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
				new PlaceHolder(this).hook();
			}
		}
	}
	
	public void onDisable(){
		MySQLFile.close();
	}
}
