package me.Dortalix.RadioChat;

import java.util.ArrayList;
import java.util.List;

public class Debug {
    static Main p;

    public Debug(Main main) {
        p = main;
    }

    /**
     * Fills defaults per top-level section only, so a section that exists but lacks some keys is
     * left as it is.
     */
    public void check() {

        // Each block saves straight away, so the defaults reach disk even when a later block does
        // not run.
        if (!p.cfg.getConfig().contains("radio")) {

            p.cfg.getConfig().set("radio.format", "&6[Radio][%channel%] %name% &l>> &5&o");
            p.cfg.getConfig().set("radio.max-channels", 1000);
            p.cfg.getConfig().set("radio.formatting.allow&k", true);
            p.cfg.saveConfig();
        }

        if (!p.cfg.getConfig().contains("log")) {

            p.cfg.getConfig().set("log.enabled", true);
            p.cfg.getConfig().set("log.date-format", "MM/dd/yyyy - hh/mm/ss");
            p.cfg.saveConfig();
        }

        if (!p.cfg.getConfig().contains("messages")) {

            p.cfg.getConfig().set("messages.no-permission", "&cYou do not have permission to do this.");
            p.cfg.getConfig().set("messages.not-a-number", "&cThat is not a radio channel!");
            p.cfg.getConfig().set("messages.not-a-channel", "&cToo much static, cannot find channel.");
            p.cfg.getConfig().set("messages.channel-joined", "&6You tuned to channel &5%channel%!");
            p.cfg.getConfig().set("messages.not-in-channel", "&cYou are not in any channels!");

            // The usage text hard-codes 1000 and does not follow radio.max-channels.
            List < String > m = new ArrayList < String > ();
            m.add("&dConnect up to 1000 different channels!");
            m.add("&d/&7connect <channel>");
            p.cfg.getConfig().set("messages.connect-usage", m);

            List < String > i = new ArrayList < String > ();
            i.add("&6&lRadio:");
            i.add("&5You are currently connected to %channel%");
            p.cfg.getConfig().set("messages.radio-info", i);

            p.cfg.saveConfig();
        }
    }

}
