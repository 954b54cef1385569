/*
 * Keeps one static MySQL connection and the mysql.yml credentials, and runs every query on the
 * UserCounter table with columns id, player and uuid. registerPlayer ties the parts together. It
 * bumps the counter in Main, inserts a row when connected, saves the total to users.yml and
 * notifies online players by message and sound. Lookups go through getResult, which returns null
 * without a connection or on a failed query, and each caller treats null as its fallback.
 */
package net.talvotia.uc;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MySQLFile {

	public static String host = "localhost";
	public static String database = "database";
	public static String username = "root";
	public static String password = "password";

	/**
	 * Static, so every instance and the static close() share it; it stays null until connect()
	 * succeeds.
	 */
	private static Connection con;

	public static boolean isConnected() {
		return con != null;
	}

	public static File file = new File("plugins/UserCounter/mysql.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public void register() {
		cfg.options().copyDefaults(true);

		cfg.addDefault("Host", host);
		cfg.addDefault("Database", database);
		cfg.addDefault("Username", username);
		cfg.addDefault("Password", password);

		saveCfg();

		host = cfg.getString("Host");
		database = cfg.getString("Database");
		username = cfg.getString("Username");
		password = cfg.getString("Password");
	}

	public static void saveCfg() {
		try {
			cfg.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void registerPlayer(Player p) {
		// The counter rises even without a connection, so the total in users.yml can run ahead of
		// the rows in the table.
		Main.main.players++;
		if (isConnected()) {
			try {
				PreparedStatement ps = con.prepareStatement("INSERT INTO `UserCounter` (`id`,`player`,`uuid`) VALUES (?,?,?)");
				// The id is the new total, sent as a string into the INT column; the 42nd player
				// gets id 42.
				ps.setString(1, String.valueOf(Main.main.players));
				ps.setString(2, p.getName());
				ps.setString(3, p.getUniqueId().toString());
				ps.executeUpdate();
				ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		Main.main.fm.cfg.set("Players", Main.main.players);
		Main.main.fm.saveCfg();
		
		if(Main.main.fm.Messages) {	
			// Everyone online, the new player included, gets all four lines.
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.sendMessage(Main.main.al.line1);
				all.sendMessage(Main.main.al.line2.replace("%player%", p.getName()));
				all.sendMessage(Main.main.al.line3.replace("%count%", Integer.toString(Main.main.players)));
				all.sendMessage(Main.main.al.line4);
			}
	
		}
		
		if(Main.main.fm.ver.equalsIgnoreCase("1.8") && Main.main.fm.joinsound) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				// Only these three names are recognised; any other value sends each online player
				// an error line instead of a sound.
				if(Main.main.fm.sound.equalsIgnoreCase("level_up")) {
					all.playSound(all.getLocation(), Sound.LEVEL_UP, 1, 1);
				} else if (Main.main.fm.sound.equalsIgnoreCase("enderdragon_death")) {
					all.playSound(all.getLocation(), Sound.ENDERDRAGON_DEATH, 1, 1);
				} else if (Main.main.fm.sound.equalsIgnoreCase("wither_death")) {
					all.playSound(all.getLocation(), Sound.WITHER_DEATH, 1, 1);
				} else{
					all.sendMessage(Main.main.fm.Prefix + " §cSOUND EFFECT IN CONFIG IS WRONG");
				}
					
				
			}
		}
	}

	/**
	 * True when a row with this uuid has a non-null player name, and when the lookup fails, so that
	 * no player is counted twice.
	 */
	public boolean isPlayerExist(String uuid) {
		ResultSet rs = getResult("SELECT * FROM `UserCounter` WHERE uuid ='" + uuid + "'");
		if (rs == null) {
			return true;
		}
		try (Statement st = rs.getStatement()) {
			if (rs.next()) {
				
				if (rs.getString("player") != null) {
					return true;
				}
				
				return false;
			}
			rs.close();
			return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return true;
	}

	public int getIdByUUID(Player p) {
		int id = 0;
		try {
			ResultSet rs = getResult("SELECT * FROM `UserCounter` WHERE uuid= '" + p.getUniqueId() + "'");
			if (rs == null) {
				return id;
			}
			// With no row, next() returns false and reading id throws; the empty catch swallows
			// that and leaves id at 0.
			rs.next();
			id = rs.getInt("id");
			rs.getStatement().close();
		} catch (SQLException e) {
		}
		return id;
	}
	
	public String getPlayerById(int num) {
		String name = "";
		try {
			ResultSet rs = getResult("SELECT * FROM `UserCounter` WHERE id='" + num  + "'");
			if (rs == null) {
				return name;
			}
			// With no matching id, the read after next() throws and the empty name is returned; a
			// row with a null player yields null.
			rs.next();
			name = rs.getString("player");
		} catch (SQLException e) {
		}
		return name;
	}
	
	public void connect() {
		if (!isConnected()) {
			try {
				// Port 3306 is fixed, and autoReconnect is passed to the driver along with the
				// credentials.
				con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database + "?user="
						+ username + "&password=" + password + "&autoReconnect=true");
				Bukkit.getConsoleSender().sendMessage("§7[§bUserCounter§7] §aConnected to MySQL");
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage("§7[§bUserCounter§7] §cCant connect to MySQL" + e.getMessage());
			}
		}
	}

	public static void close() {
		if (isConnected()) {
			try {
				con.close();
				Bukkit.getConsoleSender().sendMessage("§6MySQL &cdisconnected");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void createTable() {
		if (isConnected()) {
			try {
				// The columns carry no key or unique constraint, so only the isPlayerExist check
				// before inserting keeps out duplicates.
				con.createStatement().executeUpdate(
						"CREATE TABLE IF NOT EXISTS `UserCounter` " +
								"(`id` INT(6)," +
								"`player` VARCHAR(50)," +
								"`uuid` VARCHAR(50))");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void update(String qry) {
		if (isConnected()) {
			try {
				con.createStatement().executeUpdate(qry);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public ResultSet getResult(String qry) {
		if (isConnected()) {
			try {
				// The Statement stays open for the caller; isPlayerExist and getIdByUUID close it
				// through rs.getStatement().
				return con.createStatement().executeQuery(qry);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
