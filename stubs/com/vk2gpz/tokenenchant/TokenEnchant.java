// Stand-in for the TokenEnchant plugin: each player's tokens, kept in memory.
package com.vk2gpz.tokenenchant;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TokenEnchant extends JavaPlugin {

	private final Map<Player, Integer> tokens = new HashMap<Player, Integer>();

	public void addTokens(Player player, int amount) {
		tokens.put(player, getTokens(player) + amount);
	}

	public int getTokens(Player player) {
		return tokens.getOrDefault(player, 0);
	}
}
