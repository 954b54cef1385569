// Stand-in for the Bukkit API's Player: what happens to the player is printed as [NAME] ...
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

	final UUID uuid;
	final Inventory inventory = new Inventory(this, 36, "Inventory");
	String displayName;
	public int heldSlot;

	public Player(String name, UUID uuid, Set<String> permissions) {
		super(name, permissions);
		this.uuid = uuid;
		this.displayName = name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		sendMessage("display name " + displayName);
	}

	public void setLevel(int level) {
		sendMessage("level " + level);
	}

	/**
	 * A fresh empty Location each call, unlike Bukkit, where it is the player's position in a
	 * world.
	 */
	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * An empty slot is held as air, id 0.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(0, 0) : item;
	}

	public void openInventory(Inventory inventory) {
		sendMessage("opens " + inventory.title + " (" + inventory.items.length + " slots)");
		for(int slot = 0; slot < inventory.items.length; slot++) {
			if(inventory.items[slot] != null) {
				sendMessage("  slot " + slot + ": " + inventory.items[slot]);
			}
		}
	}
}
