/*
 * Drives the plugin end to end: enable() drops the UserCounter table in the local test database,
 * empties the plugin folder, writes YAML files and starts a fresh server, after which run() plays
 * console lines such as join, click, papi and /uc commands. Checks then read what was printed, the
 * YAML files left in the folder and the table rows. Standard output is redirected into a buffer
 * for each test, and every message, sound, level and item slot reaches the tests only through that
 * buffer. All tests share one folder and one table, so each begins with enable().
 */
package net.talvotia.uc;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job through Main as the stand-in server enables it, against MariaDB on localhost:3306.
 */
public class UserCounterTest {

	static final File DIR = new File("plugins/UserCounter");
	final PrintStream stdout = System.out;
	/**
	 * Collects everything the plugin and server print; run() empties it after each read.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void capture() throws Exception {
		// UTF-8 here matches the decoding in run(), so the § colour codes compare intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void release() {
		// Restoring the saved stream keeps later output out of a buffer that no test reads.
		System.setOut(stdout);
	}

	Connection database() throws Exception {
		// Same database and account that the mysql.yml written in enable() hands to the plugin.
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/test?user=root&password=");
	}

	/**
	 * Starts from no players, writes mysql.yml and the given files (name, text, name, text...),
	 * and enables the plugin as the stand-in server does.
	 */
	void enable(String... files) throws Exception {
		try(Connection con = database()) {
			// Dropping the whole table lets each test expect player ids counting from 1, as rows()
			// checks.
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS `UserCounter`");
		}
		for(File file : DIR.exists() ? DIR.listFiles() : new File[0]) {
			file.delete();
		}
		// Files.write does not create folders, so the folder must exist before the writes below.
		DIR.mkdirs();
		write("mysql.yml", "Host: localhost\nDatabase: test\nUsername: root\nPassword: ''\n");
		// Arguments come in name/text pairs, so enable("config.yml", "Language: de\n") writes one
		// file; an odd count throws at files[i + 1].
		for(int i = 0; i < files.length; i += 2) {
			write(files[i], files[i + 1]);
		}
		// A new server each time, so players who joined before this call are no longer online.
		Server.load();
	}

	void write(String name, String text) throws Exception {
		Files.write(new File(DIR, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Plays console lines and returns what was printed since the last call.
	 */
	String run(String... lines) throws Exception {
		for(String line : lines) {
			Bukkit.getServer().console(line);
		}
		// Reading and then resetting makes each call return only what its own lines printed.
		String shown = out.toString("UTF-8");
		out.reset();
		return shown;
	}

	String rows() throws Exception {
		StringBuilder rows = new StringBuilder();
		// Ordering by id gives a stable text such as 1 alice;2 bob;.
		try(Connection con = database(); ResultSet rs = con.createStatement().executeQuery("SELECT id, player FROM `UserCounter` ORDER BY id")) {
			while(rs.next()) {
				rows.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(';');
			}
		}
		return rows.toString();
	}

	@Test
	public void enableWritesDefaultsKeepsEditsAndCreatesTable() throws Exception {
		// Only Language is given, so the checks below show the plugin keeps that edit and adds the
		// other keys with their defaults.
		enable("config.yml", "Language: de\n");
		assertThat(file("config.yml"), containsString("Language: de"));
		assertThat(file("config.yml"), containsString("ItemID: 256"));
		assertThat(file("config.yml"), containsString("Num-in-Exp: false"));
		assertThat(file("users.yml"), containsString("Players: 0"));
		assertThat(file("messages.yml"), containsString("Line3: §7------- §8#§c%count% §9Player on Server §7-------"));
		assertThat(file("mysql.yml"), containsString("Database: test"));
		assertEquals("", rows());
	}

	@Test
	public void firstJoinIsCountedAndAnnounced() throws Exception {
		enable("messages.yml", "Line2: 'Welcome %player%'\n");
		// Bob's first join greets every online player, so both alice and bob see it, and the sound
		// reaches them in join order.
		String shown = run("join alice", "join bob");
		assertEquals("1 alice;2 bob;", rows());
		assertThat(file("users.yml"), containsString("Players: 2"));
		// The usual join line is dropped for a first join, yet it is shown for the repeat join
		// below.
		assertThat(shown, not(containsString("joined the game")));
		for(String line : new String[] {"[alice] Welcome bob", "[bob] Welcome bob", "[alice] §7------- §8#§c2 §9Player on Server §7-------",
				"[alice] §7---------------------------------", "[alice] sound LEVEL_UP\n[bob] sound LEVEL_UP"}) {
			assertThat(shown, containsString(line));
		}

		// A second join under the same name adds no row.
		shown = run("join alice");
		assertEquals("1 alice;2 bob;", rows());
		assertThat(shown, containsString("[alice] §ealice joined the game"));
		assertThat(shown, not(containsString("Welcome")));

		// Re-enabling clears table and folder, so alice joins as new again; an unknown sound name
		// gives an error line instead of a sound.
		enable("config.yml", "Extra-Tools:\n  JoinSound:\n    SoundEffect: boom\n");
		shown = run("join alice");
		assertThat(shown, containsString("[alice] &8[&bUserCounter&8] §cSOUND EFFECT IN CONFIG IS WRONG"));
		assertThat(shown, not(containsString("sound")));
	}

	@Test
	public void everyJoinSetsLevelAndJoinItem() throws Exception {
		enable("config.yml", "Extra-Tools:\n  Num-in-Exp: true\n  JoinItem:\n    Item: true\n    ItemName: '&cStar'\n    ItemID: 264\n    InvSlot: 2\n");
		// Only alice holds uc.joinitem, so only she gets the item; with Num-in-Exp on, each level
		// equals the player's number.
		String shown = run("join alice uc.joinitem", "join bob");
		assertThat(shown, containsString("[alice] level 1"));
		assertThat(shown, containsString("[bob] level 2"));
		assertThat(shown, containsString("[alice] slot 2: item 264:0 x1 name §cStar"));
		assertThat(shown, not(containsString("[bob] slot")));

		// With the table dropped under the running plugin, carol still gets her item, with level 0
		// and no "New Player" text.
		try(Connection con = database()) {
			con.createStatement().executeUpdate("DROP TABLE `UserCounter`");
		}
		shown = run("join carol uc.joinitem");
		assertThat(shown, containsString("[carol] level 0"));
		assertThat(shown, containsString("[carol] slot 2: item 264:0"));
		assertThat(shown, not(containsString("New Player")));

		// Default config again, where Num-in-Exp is false, so no level line is printed.
		enable();
		assertThat(run("join alice uc.joinitem"), not(containsString("level")));
	}

	@Test
	public void joinItemOpensInformationMenu() throws Exception {
		enable("config.yml", "Extra-Tools:\n  JoinItem:\n    Item: true\n");
		// Bob joins first so the menu's count reads 2; the item lands in slot 4, the default slot
		// that the click then holds.
		run("join bob", "join alice uc.joinitem");
		String shown = run("click alice 4");
		assertThat(shown, containsString("[alice] opens §bUserCounter §7- §eInformation (9 slots)"));
		assertThat(shown, containsString("[alice]   slot 4: item 399:0 x1 name §9Total Players on this Server: lore [§8>> §c2]"));
		assertThat(shown, containsString("[alice]   slot 0: item 102:15"));
		assertThat(shown, containsString("[alice]   slot 8: item 102:15"));
		// Slot 3 is empty and reads as air, so nothing opens and nothing is printed.
		assertEquals("", run("click alice 3"));
	}

	@Test
	public void helpListsCommandsInConfiguredLanguage() throws Exception {
		// The same help line in the default English, then in German, then an error for an unknown
		// language code.
		enable();
		run("join alice uc.command");
		assertThat(run("alice /uc help"), containsString("[alice] §7/uc all §8| §aShows you the number of all Players"));

		enable("config.yml", "Language: de\n");
		run("join alice uc.command");
		// /uc without arguments shows the help as well.
		assertThat(run("alice /uc"), containsString("[alice] §7/uc all §8| §aZeigt dir die Zahl aller gejointen Spieler"));

		enable("config.yml", "Language: xx\n");
		run("join alice uc.command");
		assertThat(run("alice /uc"), containsString("[alice] §8[§bUserCounter§8] §cYOUR LANGUAGE IN CONFIG IS WRONG"));
	}

	@Test
	public void allAndNumLookUpPlayers() throws Exception {
		enable();
		run("join alice uc.command", "join bob");
		assertThat(run("alice /uc all"), containsString("[alice] §8[§bUserCounter§8] §aJoined Players§7: §e2"));
		// The console holds every permission, so it can use the command too.
		assertThat(run("/uc all"), containsString("[console] §8[§bUserCounter§8] §aJoined Players§7: §e2"));
		assertThat(run("alice /uc num 1"), containsString("§7Player §8#§e1§7: §6alice\n"));
		// A number beyond the count prints an empty name rather than an error.
		assertThat(run("alice /uc num 99"), containsString("§7Player §8#§e99§7: §6\n"));
		// Three arguments match no subcommand and give the pointer to help.
		assertThat(run("alice /uc a b c"), containsString("§cPlease use §7/uc help §cto see all Commands"));
	}

	@Test
	public void setItemChangesTheJoinItem() throws Exception {
		enable("config.yml", "Extra-Tools:\n  JoinItem:\n    Item: true\n");
		// carol lacks uc.command, yet setitem still works for her; the new id then shows at the
		// default slot and still opens the menu.
		run("join carol uc.setitem,uc.joinitem");
		assertThat(run("carol /uc setitem 276"), containsString("[carol] §8[§bUserCounter§8] §aYou've set the JoinItem succesfully !"));
		assertThat(file("config.yml"), containsString("ItemID: 276"));
		assertThat(run("join carol uc.joinitem"), containsString("[carol] slot 4: item 276:0"));
		assertThat(run("click carol 4"), containsString("[carol] opens §bUserCounter"));

		// A second player with both permissions can change the item too.
		run("join admin uc.command,uc.setitem");
		assertThat(run("admin /uc setitem 264"), containsString("[admin] §8[§bUserCounter§8] §aYou've set the JoinItem succesfully !"));
		assertThat(file("config.yml"), containsString("ItemID: 264"));
	}

	@Test
	public void playerWithoutPermissionIsRefused() throws Exception {
		enable();
		run("join bob");
		// bob holds no permissions, so /uc all is refused.
		assertThat(run("bob /uc all"), containsString("[bob] §8[§bUserCounter§8] §cYou dont have the permission to execute this command !"));
	}

	@Test
	public void placeholderGivesPlayersNumber() throws Exception {
		enable("config.yml", "Extra-Tools:\n  PlaceholderAPI: true\n");
		run("join alice", "join bob");
		// bob is the second player, so his placeholder gives 2; the text after his name is filled
		// and printed as it stands.
		assertEquals("rank 2\n", run("papi bob rank %usercounter_rank%"));
	}
}
