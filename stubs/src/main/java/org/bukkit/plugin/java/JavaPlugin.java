// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

	FileConfiguration config;
	Map<String, PluginCommand> commands;

	// What the server hands over before onEnable
	public void init(File dataFolder, Map<String, PluginCommand> commands)
	{
		this.config = new FileConfiguration(new File(dataFolder, "config.yml"));
		this.commands = commands;
	}

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveConfig()
	{
		config.save();
	}

	public void reloadConfig()
	{
		config.load();
	}

	/**
	 * This is an exact-case lookup, whereas Bukkit lowercases the name and also tries the
	 * plugin-prefixed form.
	 */
	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
