/*
 * Sends a player's text to every online player tuned to the same channel, and can also append it
 * to the log file. The sender's channel comes from the shared connections map that Connect fills;
 * with no arguments the player instead gets the configured radio-info lines. Colour and formatting
 * codes in the text are translated only for players with the matching permissions, while the
 * prefix built by Connections.format is always translated.
 */
package me.Dortalix.RadioChat.Commands;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.Dortalix.RadioChat.Connections;
import me.Dortalix.RadioChat.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Radio implements CommandExecutor {

	public Connections c;
	static Main plugin;

	public Radio(Main main) {
		plugin = main;
		this.c = new Connections(plugin);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdL,
			String[] args) {
		if (cmdL.equalsIgnoreCase("radio") || cmdL.equalsIgnoreCase("ra")) {

			Date now = new Date();
			// The date pattern is read from log.date-format on every call and before any sender
			// check, so it is parsed even when nothing is logged.
			SimpleDateFormat f = new SimpleDateFormat(
					plugin.cfg.getConfig().getString("log.date-format"));

			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (player.hasPermission("radio.chat")) {
					if (plugin.connections.containsKey(player.getName())) {
						double channel = plugin.connections.get(player
								.getName());

						if (args.length <= 0) {
							for (String m : plugin.cfg.getConfig()
									.getStringList("messages.radio-info")) {
								player.sendMessage(plugin.format(m.replace(
										"%channel%",
										Double.toString(channel)).replace(
										"%name%", player.getName())));
							}
							return true;
						}

						if (args.length > 0) {
							String msg = "";
							// Each word keeps a trailing space, so hi there becomes "hi there "
							// with one space at the end.
							for (int i = 0; i < args.length; i++) {
								msg += args[i] + " ";
							}

							if (player.hasPermission("radio.usecolor")) {
								msg = c.getColor(msg);
							}

							if (player.hasPermission("radio.useformatting")) {
								msg = c.getFormatting(msg);
							}

							String format = c.format(player.getName(), channel);
							for (Player on : Bukkit.getOnlinePlayers()) {
								// The stored value is unboxed and compared numerically with the
								// sender's channel; exact matching works because Connect rounds
								// every stored value the same way.
								if (plugin.connections
										.containsKey(on.getName()))
									if (plugin.connections
											.get(on.getName()) == channel) {
										on.sendMessage(format + " " + msg);
									}
							}

							if (plugin.cfg.getConfig().getBoolean("log.enabled")) {
								List<String> log = new ArrayList<String>();
								// When a log list already exists, the entry is appended, the file
								// is saved and the method returns here; otherwise the new empty
								// list gets the first entry below. Colour codes are stripped, so
								// the file holds plain text.
								if (plugin.log.getConfig().contains("log")) {
									log = plugin.log.getConfig().getStringList(
											"log");
									log.add(ChatColor.stripColor(("["
											+ f.format(now) + "]") + format
											+ " " + msg));
									plugin.log.getConfig().set("log", log);
									plugin.log.saveConfig();
									return true;
								}

								log.add(ChatColor.stripColor(("[" + f.format(now)
										+ "]")
										+ format + " " + msg));
								plugin.log.getConfig().set("log", log);
								plugin.log.saveConfig();
							}
							return true;
						}
						return true;

					} else {
						player.sendMessage(plugin.format(plugin.cfg.getConfig()
								.getString("messages.not-in-channel")));
						return true;
					}
				} else {
					player.sendMessage(plugin.format(plugin.cfg.getConfig()
							.getString("messages.no-permission")));
					return true;
				}
			} else {
				sender.sendMessage(ChatColor.DARK_RED
						+ "Only players can send radio messages!");
				return true;
			}
		}

		return false;
	}
}
