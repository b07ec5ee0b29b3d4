// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	static Map<String, Player> players = new HashMap<>();
	static PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}

	// The same player for the same name, with the offline-mode UUID made from the name
	public static Player getOfflinePlayer(String name)
	{
		// Gives a Player here, unlike Bukkit, which gives an OfflinePlayer.
		return players.computeIfAbsent(name, n -> new Player(n, UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8))));
	}

	// The player known under that id, or one without a name
	public static OfflinePlayer getOfflinePlayer(UUID id)
	{
		return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(new Player(null, id));
	}
}
