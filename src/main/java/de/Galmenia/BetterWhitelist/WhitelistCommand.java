/*
 * Handles /whitelist for senders with whitelist.manage. With no arguments it prints the status and
 * the kick message; otherwise the first argument picks a subcommand that reads or edits the plugin
 * config. Whitelisted players are stored under whitelist.players as UUID strings resolved from
 * names by Bukkit.getOfflinePlayer, the same key the login listener checks. Each change is set,
 * saved to disk and then reloaded, so the file and the in-memory config stay in step.
 */
package de.Galmenia.BetterWhitelist;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class WhitelistCommand implements CommandExecutor {

	/**
	 * Plugin whose config holds the active flag, the kick message and the player list used by
	 * every branch below.
	 */
	Plugin pl;
	
	public WhitelistCommand(Plugin plugin)
	{
		pl = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,String[] args) {
		
			//Check for permission
			if(cs.hasPermission("whitelist.manage"))
			{
				// A bare /whitelist only reports the state and changes nothing.
				if(args.length == 0)
				{
					String status = "§cdisabled";
					if(pl.getConfig().getBoolean("whitelist.active"))
					{
						status = "§aenabled";
					}
					cs.sendMessage(BetterWhitelist.prefix + "§f§lBetterWhitelist Plugin");
					cs.sendMessage(BetterWhitelist.prefix + "§fWhitelist is currently " + status + "§f.");
					cs.sendMessage(BetterWhitelist.prefix + "§fWhitelist message:");
					// '&' colour codes are turned into section signs only for display; the stored
					// text keeps its ampersands.
					cs.sendMessage(BetterWhitelist.prefix + "§f" + pl.getConfig().getString("whitelist.message").replace('&', '§'));
					cs.sendMessage(BetterWhitelist.prefix + "---------------------------");
					cs.sendMessage(BetterWhitelist.prefix + "to change, use /whitelist <msg, add, remove, enable, disable, reload> [text, player]");
				}
				else
				{
					//Whitelist kick message
					if(args[0].equals("msg"))
					{
						if(args.length > 1)
						{
							String msg = "";
							
							// Joins args[1] onward with single spaces and skips args[0], the
							// subcommand word; e.g. "/whitelist msg &cGo away" yields "&cGo away".
							for (int i = 0; i <= args.length -1 ; i++) {
								if(i == 0)
								{
								}
								else
								{
									if(msg == "")
									{
										msg = args[i];
									}
									else
									{
										msg = msg + " " + args[i];
									}
								}
							}
							// Stored raw, with '&' codes intact; they are converted only when the
							// message is shown.
							pl.getConfig().set("whitelist.message", msg);
							
							// Saving writes the change to the file, and reloading makes the
							// in-memory config match it again.
							pl.saveConfig();
							pl.reloadConfig();
							
							cs.sendMessage(BetterWhitelist.prefix + "§aWhitelist text is now:");
							cs.sendMessage(BetterWhitelist.prefix + msg.replace('&', '§'));
							return true;
							
						}
						else
						{
							// Without text, the stored message stays as it was and control falls
							// through to the final return.
							cs.sendMessage(BetterWhitelist.prefix + "§cNo message. Use §l/whitelist msg <text>");
						}
						
					}
					//Enable whitelist
					else if(args[0].equals("enable"))
					{
						pl.getConfig().set("whitelist.active", true);
						
						pl.saveConfig();
						pl.reloadConfig();
						
						cs.sendMessage(BetterWhitelist.prefix + "§fWhitelist is now §aenabled§f!");
					}
					//Disable whitelist
					else if(args[0].equals("disable"))
					{
						pl.getConfig().set("whitelist.active", false);
						
						pl.saveConfig();
						pl.reloadConfig();
						
						cs.sendMessage(BetterWhitelist.prefix + "§fWhitelist is now §cdisabled§f!");
					}
					//Add player
					else if(args[0].equals("add"))
					{
						// The player name must be in args[1]; any further arguments are ignored.
						if(args.length < 2)
						{
							cs.sendMessage(BetterWhitelist.prefix + "§cNo player. Use §l/whitelist add <player>");
							return true;
						}
						//Get whitelisted players
						List<String> wPlayers = pl.getConfig().getStringList("whitelist.players"); 
						//Look up the target player
						OfflinePlayer target = null;
						try
						{
							// Resolves the name to an OfflinePlayer; any exception is reported as
							// an unknown player, and the list is left untouched.
							target = Bukkit.getOfflinePlayer(args[1]);
						}
						catch(Exception e)
						{
							//Player not found
							cs.sendMessage(BetterWhitelist.prefix + "§cCouldn't find that player!");
							return true;
						}
						
						//Check for player is already in list
						if(wPlayers.contains(target.getUniqueId().toString()))
						{
							//Already whitelisted
							cs.sendMessage(BetterWhitelist.prefix + "§cThe player §f" + target.getName() + " §cis already whitelisted!");
						}
						else
						{
							//Add the players UUID to whitelist
							wPlayers.add(target.getUniqueId().toString());
							//Update config list
							pl.getConfig().set("whitelist.players", wPlayers);
							//Save config
							pl.saveConfig();
							// Same save-then-reload order as the other changing branches, so the
							// login listener reads the new list.
							pl.reloadConfig();
							//Notification
							cs.sendMessage(BetterWhitelist.prefix + "§aAdded §f" + target.getName() + " §ato the whitelist!");
						}
					}
					//Remove a player from whitelist
					else if(args[0].equals("remove"))
					{
						if(args.length < 2)
						{
							cs.sendMessage(BetterWhitelist.prefix + "§cNo player. Use §l/whitelist remove <player>");
							// Without a name, nothing is looked up or changed.
							return true;
						}
						//Get whitelisted players
						List<String> wPlayers = pl.getConfig().getStringList("whitelist.players"); 
						OfflinePlayer target = null;
						//Check for existing player
						try
						{
							target = Bukkit.getOfflinePlayer(args[1]);
						}
						catch(Exception e)
						{
							//Player not found
							cs.sendMessage(BetterWhitelist.prefix + "§cCouldn't find that player!");
							return true;
						}
						
						//Check is player whitelisted
						if(wPlayers.contains(target.getUniqueId().toString()))
						{
							// List.remove(Object) drops only the first matching entry; add refuses
							// duplicates, so normally there is just one.
							wPlayers.remove(target.getUniqueId().toString());
							//Update config list
							pl.getConfig().set("whitelist.players", wPlayers);
							//Save config
							pl.saveConfig();
							pl.reloadConfig();
							//Notify
							cs.sendMessage(BetterWhitelist.prefix + "§aRemoved §f" + target.getName() + " §afrom the whitelist!");
						}
						else
						{
							//The player is not whitelisted!
							cs.sendMessage(BetterWhitelist.prefix + "§cThe player §f" + target.getName() + " §cisn't whitelisted!");
						}
					}
					//List whitelisted players
					else if(args[0].equals("list"))
					{
						// Read inside try so that a failed read can report an error instead of
						// throwing.
						List<String> wPlayers = null;
						try
				        {
				    		wPlayers = pl.getConfig().getStringList("whitelist.players");
				    	}
				    	catch(Exception e)
				    	{
				    		System.err.println("Error reading players on whitelist!");
				    		cs.sendMessage(BetterWhitelist.prefix + "§cThere's no one whitelisted!");
				    		// Unlike the other branches this returns false, which makes Bukkit
				    		// also send the command's usage text.
				    		return false;
				    	}
						String players = "";
						// Each stored entry is parsed back into a UUID to look up the player's
						// name.
						for (String uuid_w : wPlayers) {
							//Get the players name from UUID
							OfflinePlayer onWhite;
							try
							{
								onWhite = Bukkit.getOfflinePlayer(UUID.fromString(uuid_w));
							}
							catch(IllegalArgumentException e)
							{
								// Entries that are not valid UUIDs are skipped silently.
								continue;
							}
							// Builds a space-separated list; e.g. two entries give "Alice Bob",
							// and an empty list prints an empty line.
							if(players == "")
							{
								players = onWhite.getName();
							}
							else
							{
								players = players + " " + onWhite.getName();
							}
						}
						cs.sendMessage(BetterWhitelist.prefix + "§fFollowing players are whitelisted:");
						cs.sendMessage(BetterWhitelist.prefix + "§f" + players);
						
						return true;
					}
					//Reload plugin configuration
					else if(args[0].equals("reload"))
					{
						// Rereads the file from disk, so edits made to it by hand take effect.
						pl.reloadConfig();
						cs.sendMessage(BetterWhitelist.prefix + "§aReloaded the config!");
					}
					//Not known command
					else
					{
						// Any other first argument only prints a hint and changes nothing.
						cs.sendMessage(BetterWhitelist.prefix + "§cMistyped? For a list of commands, do §l/whitelist§r§c.");
					}
				}
			}
			else
			{
				// Senders without whitelist.manage cannot even see the status.
				cs.sendMessage(BetterWhitelist.prefix + "§cYou are not allowed to do this!");
			}
			// Returning true stops Bukkit from printing usage; only the list branch's read error
			// returns false.
			return true;
	}

}
