// Stand-in for the Bukkit API's Bukkit class: only what the plug-in calls, over the stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }
}
