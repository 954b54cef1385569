// Stand-in for the Bukkit 1.8 API's Sound: the three that the plugin names.
package org.bukkit;

public enum Sound {
	LEVEL_UP, ENDERDRAGON_DEATH, WITHER_DEATH
}
