// Stand-in for the Bukkit 1.8 API's ItemStack: an item id, an amount, a damage value and a meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	final int id;
	final int amount;
	short damage;
	ItemMeta meta = new ItemMeta();

	public ItemStack(int id, int amount) {
		this.id = id;
		this.amount = amount;
	}

	public ItemStack(Material type, int amount) {
		this(type.id, amount);
	}

	public ItemStack(Material type, int amount, short damage) {
		this(type.id, amount);
		this.damage = damage;
	}

	public int getTypeId() {
		return id;
	}

	public ItemMeta getItemMeta() {
		// This stub returns the stack's own meta, so edits show without setItemMeta; Bukkit
		// returns a copy.
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return "item " + id + ":" + damage + " x" + amount + " name " + meta.getDisplayName() + " lore " + meta.getLore();
	}
}
