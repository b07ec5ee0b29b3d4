/*
 * Plugin entry point: on enable it seeds the whitelist config defaults and writes them to disk,
 * then hooks up the /whitelist command executor and the login listener, which both read this
 * plugin's config.
 */
package de.Galmenia.BetterWhitelist;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterWhitelist extends JavaPlugin implements CommandExecutor {
	
	public static String prefix = "§f[§cWhitelist§f] ";
	
	
	@Override
	public void onEnable() {
		//Create main whitelist node
		getConfig().addDefault("whitelist.active", false);
		getConfig().addDefault("whitelist.message", "§cYou are not whitelisted on this server!");
		// Copies the defaults into the live config, so the save below writes them into the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
	
		getCommand("whitelist").setExecutor(new WhitelistCommand(this));
		
		//Register events
		Bukkit.getPluginManager().registerEvents(new LoginListener(this), this);
	}

	@Override
	public void onDisable() {
		//Nothing to do so far...
		
	}

	
}
