// Stand-in for the Bukkit server, not the real one: it loads the plug-in that plugin.yml names,
// reads lines from standard input (join NAME [PERMISSION ...], NAME /command args,
// console /command args, quit NAME, stop) and prints each message a sender gets as [NAME] message.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private final CommandSender console = new Sender("console", null);
    public final JavaPlugin plugin;

    /** Creates the plug-in with the data folder plugins/NAME/ under root, and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File root, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")),
                (Map<String, Map<String, Object>>) description.get("commands"));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Carries out one line of input. */
    public void handle(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) {
            if (!line.isBlank()) {
                out.println("Unknown line: " + line);
            }
            return;
        }
        String[] rest = Arrays.copyOfRange(words, 2, words.length);
        CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
        String label = words[1].substring(1);
        // Only command names from plugin.yml are looked up; a Bukkit server would also dispatch
        // the aliases a command declares.
        PluginCommand command = plugin.getCommand(label.toLowerCase());
        if (words[0].equals("join")) {
            players.put(words[1], new Online(words[1], List.of(rest)));
        } else if (words[0].equals("quit") && players.containsKey(words[1])) {
            // The player is removed from the map before the event fires, so
            // Bukkit.getOnlinePlayers no longer lists them during handlers; on a Bukkit server the
            // quitting player is still online while PlayerQuitEvent runs.
            pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
        } else if (sender != null && words[1].startsWith("/") && command != null) {
            command.execute(sender, label, rest);
        } else {
            out.println("Unknown player or command: " + line);
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** The console, or a player who holds exactly the given permissions; null holds them all. */
    private class Sender implements CommandSender {

        final String name;
        private final List<String> permissions;

        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }
    }

    private class Online extends Sender implements Player {

        Online(String name, List<String> permissions) {
            super(name, permissions);
        }

        public String getName() {
            return name;
        }
    }
}
