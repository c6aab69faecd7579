// Stand-in for the Bukkit API's JavaPlugin: what the stand-in Server hands a plug-in before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the stand-in Server with plugin.yml's commands section. */
    public void init(Server server, File dataFolder, Map<String, Map<String, Object>> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        commands.forEach((name, command) -> this.commands.put(name, new PluginCommand(String.valueOf(command.get("usage")))));
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        // Only exact, case-sensitive names match, while Bukkit's lowercases and also finds
        // aliases.
        return commands.get(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
