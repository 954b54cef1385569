// Stand-in for the Bukkit API's Inventory: an item put into a player's inventory is printed.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {

	final Player owner;
	public final String title;
	public final ItemStack[] items;

	public Inventory(Player owner, int size, String title) {
		this.owner = owner;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
		if(owner != null) {
			owner.sendMessage("slot " + slot + ": " + item);
		}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}
}
