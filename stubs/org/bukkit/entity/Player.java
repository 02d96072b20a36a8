// Stand-in for Bukkit's Player: holds the permissions it was given and prints each message it is sent.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final Collection<String> permissions;

	public Player(Collection<String> permissions) {
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
