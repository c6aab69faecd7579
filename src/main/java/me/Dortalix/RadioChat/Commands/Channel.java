/*
 * Handles the admin command under the rc and radiochat labels: a sender with radio.reload gets a
 * usage hint when no arguments are given, and reload or rl rereads the settings file through
 * plugin.cfg. Any other first argument only repeats the hint.
 */
package me.Dortalix.RadioChat.Commands;

import me.Dortalix.RadioChat.Connections;
import me.Dortalix.RadioChat.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Channel implements CommandExecutor {

	public Connections c;
	static Main plugin;

	public Channel(Main main) {
		plugin = main;
		this.c = new Connections(plugin);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdL,
			String[] args) {
		if (cmdL.equalsIgnoreCase("rc") || cmdL.equalsIgnoreCase("radiochat")
				|| cmdL.equalsIgnoreCase("radiochat")) {
			// A sender without radio.reload falls through to return false, so Bukkit treats the
			// command as failed and shows its usage text.
			if (sender.hasPermission("radio.reload")) {

				if (args.length == 0) {
					sender.sendMessage(ChatColor.GOLD + "Try, /rc reload");
					return true;
				}

				if (args.length >= 1) {
					if (args[0].equalsIgnoreCase("reload")
							|| args[0].equalsIgnoreCase("rl")) {
						sender.sendMessage(ChatColor.GOLD
								+ "RadioChat has been reloaded!");
						plugin.cfg.reloadConfig();
						return true;
					} else {
						sender.sendMessage(ChatColor.GOLD
								+ "Try, /rc reload");
						return true;
					}
				}
			}
		}
		return false;
	}
}
