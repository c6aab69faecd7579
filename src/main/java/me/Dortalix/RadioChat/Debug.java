/*
 * Writes default settings into the config on enable. Each of the three top-level sections, radio,
 * log and messages, is filled and saved only when the whole section is absent. A section that
 * exists but lacks one key is left as it is, and that key stays unset.
 */
package me.Dortalix.RadioChat;

import java.util.ArrayList;
import java.util.List;

public class Debug {
    static Main plugin;

    public Debug(Main main) {
        plugin = main;
    }

    public void check() {

        if (!plugin.cfg.getConfig().contains("radio")) {

            // These defaults back the keys read by Connections: the prefix with its %channel% and
            // %name% placeholders, and a 1000-channel limit that matches its built-in fallback.
            plugin.cfg.getConfig().set("radio.format", "&6[Radio][%channel%] %name% &l>> &5&o");
            plugin.cfg.getConfig().set("radio.max-channels", 1000);
            plugin.cfg.getConfig().set("radio.formatting.allow&k", true);
            plugin.cfg.saveConfig();
        }

        if (!plugin.cfg.getConfig().contains("log")) {

            plugin.cfg.getConfig().set("log.enabled", true);
            // Radio hands this pattern to SimpleDateFormat for log timestamps.
            plugin.cfg.getConfig().set("log.date-format", "MM/dd/yyyy - hh/mm/ss");
            plugin.cfg.saveConfig();
        }

        if (!plugin.cfg.getConfig().contains("messages")) {

            plugin.cfg.getConfig().set("messages.no-permission", "&cYou do not have permission to do this.");
            plugin.cfg.getConfig().set("messages.not-a-number", "&cThat is not a radio channel!");
            plugin.cfg.getConfig().set("messages.not-a-channel", "&cToo much static, cannot find channel.");
            plugin.cfg.getConfig().set("messages.channel-joined", "&6You tuned to channel &5%channel%!");
            plugin.cfg.getConfig().set("messages.not-in-channel", "&cYou are not in any channels!");

            List < String > usage = new ArrayList < String > ();
            usage.add("&dConnect up to 1000 different channels!");
            usage.add("&d/&7connect <channel>");
            plugin.cfg.getConfig().set("messages.connect-usage", usage);

            List < String > info = new ArrayList < String > ();
            info.add("&6&lRadio:");
            info.add("&5You are currently connected to %channel%");
            plugin.cfg.getConfig().set("messages.radio-info", info);

            plugin.cfg.saveConfig();
        }
    }

}
