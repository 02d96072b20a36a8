// Stand-in for Bukkit's static entry point: the one server of this process.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}
}
