// Stand-in for the Minecraft server's Bukkit API: an op has every permission, others none.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {

	String name;
	UUID id;
	boolean op;

	public Player(String name, UUID id)
	{
		this.name = name;
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return id;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public boolean hasPermission(String permission)
	{
		return op;
	}
}
