/*
 * Shared helpers for the command classes: channel lookup, number checks, the radio prefix, the
 * channel limit and &-code translation of player text. All state lives in the Main passed in; the
 * plugin field is static, so each new instance overwrites it for every other instance.
 */
package me.Dortalix.RadioChat;

import net.md_5.bungee.api.ChatColor;

public class Connections {

    static Main plugin;

    public Connections(Main main) {
        plugin = main;
    }

    /**
     * Unboxes the map value, so a name with no entry throws NullPointerException; callers must
     * check containsKey first.
     */
    public double getChannel(String name) {
        return plugin.connections.get(name);
    }

    public boolean isNum(String arg) {
        try {
            Double.parseDouble(arg);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String format(String name, Double channel) {
        return plugin.format(plugin.cfg.getConfig().getString("radio.format").replace("%name%", name).replace("%channel%", Double.toString(channel)));
    }

    public int getMaxChannels() {
        if (plugin.cfg.getConfig().contains("radio.max-channels")) {
            return plugin.cfg.getConfig().getInt("radio.max-channels");
        } else {
            return 1000;
        }
    }

    public String getColor(String msg) {
        // Replacement is case-sensitive, so only digits and the lower-case letters a to f become
        // colour codes; &A stays as typed.
        return msg.replace("&0", ChatColor.BLACK + "").replace("&1", ChatColor.DARK_BLUE + "").replace("&2", ChatColor.DARK_GREEN + "").replace("&3", ChatColor.DARK_AQUA + "").replace("&4", ChatColor.DARK_RED + "").replace("&5", ChatColor.DARK_PURPLE + "").replace("&6", ChatColor.GOLD + "").replace("&7", ChatColor.GRAY + "").replace("&8", ChatColor.DARK_GRAY + "").replace("&9", ChatColor.BLUE + "").replace("&a", ChatColor.GREEN + "").replace("&b", ChatColor.AQUA + "").replace("&c", ChatColor.RED + "").replace("&d", ChatColor.LIGHT_PURPLE + "").replace("&e", ChatColor.YELLOW + "").replace("&f", ChatColor.WHITE + "");
    }

    public String getFormatting(String msg) {
        // getBoolean yields false for a missing key, so &k magic text is allowed only when this
        // setting is present and true.
        if (plugin.cfg.getConfig().getBoolean("radio.formatting.allow&k")) {
            return msg.replace("&m", ChatColor.STRIKETHROUGH + "").replace("&o", ChatColor.ITALIC + "").replace("&l", ChatColor.BOLD + "").replace("&n", ChatColor.UNDERLINE + "").replace("&r", ChatColor.RESET + "").replace("&k", ChatColor.MAGIC + "");
        } else {
            return msg.replace("&m", ChatColor.STRIKETHROUGH + "").replace("&o", ChatColor.ITALIC + "").replace("&l", ChatColor.BOLD + "").replace("&n", ChatColor.UNDERLINE + "").replace("&r", ChatColor.RESET + "");
        }
    }

    public double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }

        // Scales up, rounds half up with Math.round, then scales back down: with places 1, 7.25
        // becomes 72.5, rounds to 73, and 7.3 is returned.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}
