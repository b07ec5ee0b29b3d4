// Stand-in for the Minecraft server's Bukkit API: the server's console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	// Enables the plug-in that plugin.yml names, on a fresh server
	public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException
	{
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		// Unlike a Bukkit server, this reads plugin.yml and the main class from the classpath, not
		// from a jar in the plugins folder.
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		Map<String, PluginCommand> commands = new HashMap<>();
		for (String name : ((Map<String, Object>) description.get("commands")).keySet())
		{
			commands.put(name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
		return plugin;
	}

	// Fires the login of that player and tells how it ended
	public static String login(String name) throws ReflectiveOperationException
	{
		PlayerLoginEvent event = new PlayerLoginEvent(Bukkit.getOfflinePlayer(name));
		Bukkit.pluginManager.callEvent(event);
		return name + (event.getResult() == PlayerLoginEvent.Result.ALLOWED ? " joined" : " kicked: " + event.getKickMessage());
	}

	public static void main(String[] args) throws ReflectiveOperationException
	{
		JavaPlugin plugin = load(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
		{
			String line = in.nextLine().trim();
			String[] words = line.split("\\s+");
			CommandSender sender = permission -> true;
			if (words[0].endsWith(":"))
			{
				sender = Bukkit.getOfflinePlayer(words[0].replace(":", ""));
				words = Arrays.copyOfRange(words, 1, words.length);
			}
			PluginCommand command = plugin.getCommand(words[0]);
			if (words[0].equals("stop"))
			{
				break;
			}
			else if (command != null)
			{
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			else if (words[0].equals("op") && words.length > 1)
			{
				// Ops here live only in memory, and the next load clears them, whereas a Bukkit
				// server keeps ops in ops.json.
				Bukkit.getOfflinePlayer(words[1]).setOp(true);
			}
			else if (words[0].equals("login") && words.length > 1)
			{
				System.out.println(login(words[1]));
			}
			else
			{
				System.out.println("Unknown command: " + words[0]);
			}
		}
		plugin.onDisable();
	}
}
