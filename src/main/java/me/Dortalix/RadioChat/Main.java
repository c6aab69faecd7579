/*
 * Plugin entry point holding the state the other classes share: the connections map from player
 * name to tuned channel, plus the settings, log and defaults helpers. onEnable creates the helpers
 * first, because Debug.check and every command read plugin.cfg, and then fills in defaults before
 * the commands are registered.
 */
package me.Dortalix.RadioChat;

import java.util.HashMap;

import me.Dortalix.RadioChat.Commands.Channel;
import me.Dortalix.RadioChat.Commands.Connect;
import me.Dortalix.RadioChat.Commands.Radio;
import me.Dortalix.RadioChat.Files.Logs;
import me.Dortalix.RadioChat.Files.Settings;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Keyed by player name; Quit removes a player's entry when they leave, and the whole map is
     * cleared on disable.
     */
    public HashMap < String, Double > connections = new HashMap < String, Double > ();

    public Settings cfg;
    public Logs log;
    public Debug debug;

    public void onEnable() {
        this.cfg = new Settings(this);
        this.log = new Logs(this);
        this.debug = new Debug(this);
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new Quit(this), this);
        getServer().getPluginManager().registerEvents(this, this);
        this.debug.check();
        registerCmds();

    }

    public void onDisable() {
        this.connections.clear();
    }

    public void registerCmds() {
        getCommand("radio").setExecutor(new Radio(this));
        getCommand("ra").setExecutor(new Radio(this));
        getCommand("connect").setExecutor(new Connect(this));
        getCommand("rc").setExecutor(new Channel(this));
        getCommand("radiochat").setExecutor(new Channel(this));
        getCommand("radiochat").setExecutor(new Channel(this));
    }

    /**
     * Translates & colour codes to section-sign codes, so &6 becomes gold.
     */
    public String format(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
