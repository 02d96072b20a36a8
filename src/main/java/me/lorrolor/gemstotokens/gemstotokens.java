/*
 * Converts a player's PrisonGems currency balance into TokenEnchant tokens at a configurable rate,
 * and lets permitted senders reload the config or change that rate. onEnable writes the default
 * config to disk and remembers where config.yml lives. onCommand chooses a branch by the command
 * label: reload, convert-all, set rate, or convert a given amount. Each branch reads message
 * templates from the config, turns '&' codes into colors, fills in %placeholders%, and sends the
 * result after the configured prefix. The conversion branches look up the TokenEnchant plugin
 * through getTokenEnchant each time they run.
 */
package me.lorrolor.gemstotokens;

import com.vk2gpz.tokenenchant.TokenEnchant;

import java.io.File;
import java.util.logging.Logger;

import me.mrCookieSlime.PrisonGems.UpgradeManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class gemstotokens extends JavaPlugin {
	
	/**
	 * Shared server logger, used here only for the enable and disable messages.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	
	
	@Override
	public void onDisable() {
		
		PluginDescriptionFile pdfFile = this.getDescription();
		
		// Writes the in-memory configuration back to config.yml on shutdown.
		this.saveConfig();
		this.logger.info(pdfFile.getName() + "has been Disabled!");
	}
	
	/**
	 * The config field holds the configuration loaded at enable time; cfile points to config.yml
	 * in the data folder and is read again by the set-rate branch.
	 */
	FileConfiguration config; 
	File cfile;
	
	@Override
	public void onEnable() {
		
		config = this.getConfig();
		
		
		
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " has been Enabled");
		
		// With copyDefaults on, saveConfig writes any keys missing from config.yml using the
		// defaults bundled in the plugin jar.
		config.options().copyDefaults(true);
		saveConfig();
		
		cfile = new File(this.getDataFolder(), "config.yml");
	  
		
	}
		
	
	/**
	 * Looks the plugin up by name on every call and returns it only if it really is a TokenEnchant
	 * instance, otherwise null.
	 */
	public TokenEnchant getTokenEnchant() {
		Plugin TE = Bukkit.getServer().getPluginManager().getPlugin("TokenEnchant");

        if (TE != null && TE instanceof TokenEnchant) {
            return (TokenEnchant) TE;
        }
		return null;
    }
	
	
		
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		
		if(label.equalsIgnoreCase("gemstotokensreload") || label.equalsIgnoreCase("gttreload")) {
			
			if (sender.hasPermission("gtt.reload")) {
				
				// The prefix and message are read before reloadConfig, so the reply uses the texts
				// from before the reload.
				String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
				
				String reloadmsg = getConfig().getString("reloadmsg");
				
				reloadmsg = ChatColor.translateAlternateColorCodes('&',reloadmsg);
				
				reloadConfig();
				
				
				sender.sendMessage(ChatColor.WHITE.toString() + prefix + " " + reloadmsg);
				
				
				return true;				
			}else {
				
				String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
					
				String nopermissionmsg = getConfig().getString("nopermission");
					
				nopermissionmsg = ChatColor.translateAlternateColorCodes('&',nopermissionmsg);
					
				

				sender.sendMessage(prefix + " " + nopermissionmsg);
				return true;
			}
			
		}
		
		
		if(label.equalsIgnoreCase("gttall") || label.equalsIgnoreCase("gemstotokensall")) {
				
			Player player = (Player) sender;
			
			if (!player.hasPermission("gtt.all")) {
				player.sendMessage(ChatColor.RED + "YOU DONT HAVE PERMISSION!");
				return true;
			}

			double gemsbal = UpgradeManager.getManager().currency.getBalance(player);
			
			int conversion_rate = getConfig().getInt ("conversion_rate");
			
			
			
			// j counts tokens granted. Example: balance 250 and rate 100 gives two passes through
			// the loop, so j is 2, gemsbal ends at 50, and amount_lost is 200.
			int j = 0;			
			
			// Convert one token at a time while enough gems remain
			while( gemsbal >= conversion_rate ) {
					
				TokenEnchant tokenenchant = getTokenEnchant();				
				// Each pass adds one token first and then removes one rate's worth of gems.
				tokenenchant.addTokens(player, 1);
				UpgradeManager.getManager().currency.removeBalance(player, conversion_rate);
				j+=1;
				gemsbal = gemsbal - conversion_rate;
					
			}
			   
			// The gems spent are worked out from the token count rather than from a
			// before-and-after balance.
			int amount_lost = j * conversion_rate;
			
			String amount_lost_var = Integer.toString(amount_lost);
			
			String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));	
			
			String tokens_gained = Integer.toString(j);
			
			TokenEnchant tokenenchant = getTokenEnchant();
			
			int tokenbal = tokenenchant.getTokens(player);
			
			String tokenbalfinal = Integer.toString(tokenbal);
			
			// The balance is read again from the currency manager instead of reusing the local
			// gemsbal.
			double newbal = UpgradeManager.getManager().currency.getBalance(player);
			
			String newbalfinal = Double.toString(newbal);
			
			String newbalmsg = getConfig().getString("newbalmsg");
				
			newbalmsg = ChatColor.translateAlternateColorCodes('&',newbalmsg);
				
			newbalmsg = newbalmsg.replace("%newbal%", newbalfinal).replace("%newtokenbal%", tokenbalfinal);
				
			String lostmsg = getConfig().getString("lostmsg");
				
			lostmsg = ChatColor.translateAlternateColorCodes('&',lostmsg);
				
			lostmsg = lostmsg.replace("%amount_lost%", amount_lost_var).replace("%tokensgained%", tokens_gained);
			
			player.sendMessage(ChatColor.WHITE.toString() + prefix + " " + lostmsg);
			
			player.sendMessage(" ");
			player.sendMessage(" ");
			
			player.sendMessage(ChatColor.WHITE.toString() + prefix + " " + newbalmsg);
			
			j = 0;
			
			return true;
				
		}
		
		
		if(label.equalsIgnoreCase("setrategtt") || label.equalsIgnoreCase("setrate")) {
				
			boolean has = sender.hasPermission("gtt.setrate");
			// The pattern [1-9][0-9]* accepts only positive integers without a leading zero, so
			// "0" or "05" fall through to return false, and Bukkit then shows the command's usage.
			int i = args.length;
				
			if (!has){
				String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
					
				String nopermissionmsg = getConfig().getString("nopermission");
					
				nopermissionmsg = ChatColor.translateAlternateColorCodes('&',nopermissionmsg);
					
				

				sender.sendMessage(prefix + " " + nopermissionmsg);
				return true;
			}else if(i == 1 && args[0].matches("[1-9][0-9]*")){
				
				int conversion_rate = Integer.parseInt(args[0]);
					
				
				String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
					
				String setratemsg = getConfig().getString("setratemsg");
					
				setratemsg = ChatColor.translateAlternateColorCodes('&',setratemsg);
					
				setratemsg = setratemsg.replace("%newrate%", args[0]);
					
				// The new rate is stored and saved right away, so later
				// getConfig().getInt("conversion_rate") calls see it.
				getConfig().set ("conversion_rate", conversion_rate);
				saveConfig();
					
				sender.sendMessage(prefix + " " + setratemsg);
					
				// Reads config.yml from disk into the config field. The lookups that follow use
				// getConfig(), which already holds the rate set above.
				config = YamlConfiguration.loadConfiguration(cfile);
					
					
				String reloadmsg = getConfig().getString("reloadmsg");
					
				reloadmsg = ChatColor.translateAlternateColorCodes('&',reloadmsg);
					
				

				sender.sendMessage(prefix + " " + reloadmsg);
					
				return true;
			}
				
			return false;
				
		}
		
	
		
	if(label.equalsIgnoreCase("gemstotokens") || label.equalsIgnoreCase("gtt")) {
		
		Player player = (Player) sender;
		int i = args.length;
		
		// Unlike setrate, this pattern accepts zero, which converts nothing.
		if(i == 1 && args[0].matches("[0-9]+")) {
		
			// The rate is held as a long, so amount * conversion_rate is done in long arithmetic.
			// For example, amount 5 and rate 100 give 500, which is then compared with the double
			// balance.
			long conversion_rate = getConfig().getInt("conversion_rate");
			
			int amount = Integer.parseInt(args[0]);
			
			TokenEnchant tokenenchant = getTokenEnchant();
			
			double balance = UpgradeManager.getManager().currency.getBalance(player);
			
			String amount_lost = Long.toString(amount * conversion_rate);
			
			// Example: balance 450, amount 5, rate 100 gives 500 > 450, so the needed message
			// shows 500 and nothing is converted.
			if (amount * conversion_rate > balance) {
				
				String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
				
							
				String neededmsg = getConfig().getString("neededmsg");
				
				
				
				neededmsg = ChatColor.translateAlternateColorCodes('&',neededmsg);
				
				neededmsg = neededmsg.replace("%amount_needed%", amount_lost);

				player.sendMessage(ChatColor.WHITE.toString() + prefix + " " + neededmsg);
				return true;
			}else if(amount * conversion_rate <= balance) {
								
				String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
				
				String lostmsg = getConfig().getString("lostmsg");
				
				String newbalmsg = getConfig().getString("newbalmsg");
				
				// Tokens are added before the gems are removed, the same order as the convert-all
				// loop.
				tokenenchant.addTokens(player, amount);
				
				UpgradeManager.getManager().currency.removeBalance(player, amount * conversion_rate);
				
				// getTokens returns an int, but it is formatted with Double.toString, so 12 tokens
				// show as "12.0", while convert-all prints "12".
				String tokenbalfinal = Double.toString(tokenenchant.getTokens(player));
				
				newbalmsg = ChatColor.translateAlternateColorCodes('&',newbalmsg);
				
				balance = UpgradeManager.getManager().currency.getBalance(player);
				
				newbalmsg = newbalmsg.replace("%newtokenbal%", tokenbalfinal).replace("%newbal%", Double.toString(balance));
				
				lostmsg = ChatColor.translateAlternateColorCodes('&',lostmsg);
				
				lostmsg = lostmsg.replace("%amount_lost%", amount_lost).replace("%tokensgained%", args[0]);
				
				player.sendMessage(ChatColor.WHITE.toString() + prefix + " " + lostmsg);
				
				player.sendMessage(" ");
				player.sendMessage(" ");
				
				player.sendMessage(ChatColor.WHITE.toString() + prefix + "  " + newbalmsg);
			
				return true;
				
			}
		 
		}
	
		
	}
	// Reached for labels that match no branch, and for gtt or gemstotokens without exactly one
	// numeric argument.
	return false;
  }

}
