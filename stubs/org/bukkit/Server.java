// Stand-in for a Bukkit server, and the start: loads the plugin from plugin.yml and runs the commands one player types.
package org.bukkit;

import com.vk2gpz.tokenenchant.TokenEnchant;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.mrCookieSlime.PrisonGems.UpgradeManager;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		pluginManager.plugins.put("TokenEnchant", new TokenEnchant());
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new PluginDescriptionFile(name), new File(pluginsFolder, name));
		pluginManager.plugins.put(name, plugin);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void dispatch(Player player, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			Map<String, Object> entry = command.getValue();
			// Unlike Bukkit, this stub does not check a command's permission key from plugin.yml
			// before calling onCommand.
			if (command.getKey().equals(words[0]) || ((List<String>) entry.get("aliases")).contains(words[0])) {
				try {
					if (!plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
						player.sendMessage(String.valueOf(entry.get("usage")).replace("<command>", words[0]));
					}
				} catch (RuntimeException e) {
					player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				}
				return;
			}
		}
		// Bukkit answers an unknown command with a longer line that points the player to help;
		// this stub sends only these two words.
		player.sendMessage("Unknown command");
	}

	public void disable() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Player player = new Player(Arrays.asList(args).subList(1, args.length));
		UpgradeManager.getManager().currency.addBalance(player, Double.parseDouble(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.dispatch(player, line);
		}
		server.disable();
	}
}
