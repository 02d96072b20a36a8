// Stand-in for PrisonGems' UpgradeManager: its gem currency, each player's balance kept in memory.
package me.mrCookieSlime.PrisonGems;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class UpgradeManager {

	private static final UpgradeManager manager = new UpgradeManager();

	public final Currency currency = new Currency();

	public static UpgradeManager getManager() {
		return manager;
	}

	public static class Currency {

		private final Map<Player, Double> balances = new HashMap<Player, Double>();

		public double getBalance(Player player) {
			return balances.getOrDefault(player, 0.0);
		}

		public void addBalance(Player player, double amount) {
			balances.put(player, getBalance(player) + amount);
		}

		public void removeBalance(Player player, double amount) {
			addBalance(player, -amount);
		}
	}
}
