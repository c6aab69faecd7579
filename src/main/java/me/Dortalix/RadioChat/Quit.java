/*
 * Removes a leaving player's channel entry from the shared connections map, so they must reconnect
 * after joining again.
 */
package me.Dortalix.RadioChat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit  implements Listener{
    
      static Main plugin;
	public  Quit(Main main) {
		plugin = main;
	}
@EventHandler
public void onQuit(PlayerQuitEvent e) {
    if(plugin.connections.containsKey(e.getPlayer().getName())) {
        plugin.connections.remove(e.getPlayer().getName());
    }
}
}
