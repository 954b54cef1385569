// Stand-in for the Bukkit API's Material: the two that the plugin names, with their 1.8 item ids.
package org.bukkit;

public enum Material {
	THIN_GLASS(102), NETHER_STAR(399);

	public final int id;

	Material(int id) {
		this.id = id;
	}
}
