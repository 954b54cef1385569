// Stand-in for the Bukkit API's CommandSender: what it is sent is printed as [NAME] message.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

	final String name;
	/**
	 * Null for the console, which holds every permission.
	 */
	final Set<String> permissions;

	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}
}
