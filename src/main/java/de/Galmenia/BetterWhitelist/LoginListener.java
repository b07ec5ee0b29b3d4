package de.Galmenia.BetterWhitelist;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;

public class LoginListener implements Listener
{
     // Define the main plugin class
     Plugin pl;

     // Constructor
     public LoginListener(Plugin plugin)
     {
          pl = plugin;
     }

     //Process PlayerLoginEvent
     @EventHandler
     public void onLogin(PlayerLoginEvent event)
     {
        //If whitelist enabled
    	 if (pl.getConfig().getBoolean("whitelist.active"))
         {
        	 //if player is not on whitelist...
        	 if(!isOnWhitelist(event.getPlayer()))
        	 {
        		 //...kick him
        		 event.disallow(PlayerLoginEvent.Result.KICK_OTHER, pl.getConfig().getString("whitelist.message").replace('&', '§'));
        	 }
         }
     }
     
     //Process whitelist check
     public boolean isOnWhitelist(Player p)
     {
    	 //If player has permission to join or manage the whitelist, he isn't allowed to be kicked.
    	 if(p.hasPermission("whitelist.bypass") || p.hasPermission("whitelist.manage"))
    	 {
    		 // Players with bypass or manage permission are always let in, even when their UUID is
    		 // not listed.
    		 return true;
    	 }
    	 //Get whitelisted players
    	 List<String> wPlayers = null;
    	 try
         {
     		// A missing players key yields an empty list, so nobody without a permission passes.
     		wPlayers = pl.getConfig().getStringList("whitelist.players");
     	 }
    	 catch(Exception e)
    	 {
    		 //Error handling
    		 System.err.println("Error reading players on whitelist!");
    		 return false;
    	 }
    	 
    	 // Entries are matched as UUID strings, so a player name written into the list never
    	 // matches.
    	 if(wPlayers.contains(p.getUniqueId().toString()))
    	 {
    		 System.out.println("Found player " + p.getName() + " on whitelist!");
    		 return true;
    	 }
    	 else
    	 {
    		 return false;
    	 }
    	 
     }
}
