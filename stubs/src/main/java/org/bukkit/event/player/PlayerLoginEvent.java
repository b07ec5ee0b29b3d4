// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

	/**
	 * Bukkit also has KICK_FULL, KICK_BANNED and KICK_WHITELIST.
	 */
	public enum Result { ALLOWED, KICK_OTHER }

	Player player;
	Result result = Result.ALLOWED;
	String message;

	public PlayerLoginEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	public void disallow(Result result, String message)
	{
		this.result = result;
		this.message = message;
	}

	public Result getResult()
	{
		return result;
	}

	public String getKickMessage()
	{
		return message;
	}
}
