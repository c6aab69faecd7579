/*
 * Tunes a player to a radio channel. The first argument is parsed as a number, checked against the
 * configured maximum, rounded to three decimal places and stored under the player's name in the
 * plugin's shared connections map, which Radio reads to route messages and Quit clears. All
 * replies come from the messages section of the settings file and pass through the plugin's &-code
 * translation.
 */
package me.Dortalix.RadioChat.Commands;

import java.util.ArrayList;
import java.util.List;

import me.Dortalix.RadioChat.Connections;
import me.Dortalix.RadioChat.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Connect implements CommandExecutor {

    public Connections c;
    static Main plugin;
    public Connect(Main main) {
        plugin = main;
        this.c = new Connections(plugin);
    }
    List < String > names = new ArrayList < String > ();
    double num;

    public boolean onCommand(CommandSender sender, Command cmd, String cmdL, String[] args) {
        if (cmdL.equalsIgnoreCase("connect")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("radio.connect")) {

                    if (args.length == 0) {
                        for (String msg: plugin.cfg.getConfig().getStringList("messages.connect-usage")) {
                            player.sendMessage(plugin.format(msg));
                        }
                        return true;
                    }

                    if (args.length >= 1) {
                        // isNum accepts anything Double.parseDouble accepts, so input such as 1e2
                        // (read as 100.0) or text with surrounding spaces passes here; any
                        // arguments after the first are ignored.
                        if (!c.isNum(args[0])) {
                            player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.not-a-number")));
                            return true;
                        }

                        num = Double.parseDouble(args[0]);
                        int max = c.getMaxChannels();
                        // Range check runs before rounding; written so that NaN, which fails
                        // every comparison, is turned away too.
                        if (!(num >= 0 && num <= max)) {
                            player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.not-a-channel")));
                            return true;
                        }

                        // Rounding lets Radio match channels by exact equality: 12.34567 and
                        // 12.3456 both become 12.346, so both players land on the same channel.
                        num = c.round(num, 3);

                        // put replaces any earlier entry, so a player is tuned to at most one
                        // channel at a time.
                        plugin.connections.put(player.getName(), num);
                        player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.channel-joined").replace("%channel%", Double.toString(num))));
                        return true;

                    }

                } else {
                    player.sendMessage(plugin.format(plugin.cfg.getConfig().getString("messages.no-permission")));
                    return true;
                }
            } else {
                sender.sendMessage(ChatColor.DARK_RED + "Only players can join radio channels!");
                return true;
            }

        }
        return false;
    }

}
