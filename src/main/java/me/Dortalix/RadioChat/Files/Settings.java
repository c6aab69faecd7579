/*
 * Holds one YAML file from the plugin's data folder as an in-memory FileConfiguration, read once
 * at construction. Edits through getConfig stay in memory until saveConfig writes them, and
 * reloadConfig discards unsaved edits by reading the file again.
 */
package me.Dortalix.RadioChat.Files;

import java.io.File;
import java.io.IOException;

import me.Dortalix.RadioChat.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * config.yml in the plugin's data folder; a missing file reads as an empty config.
 */
public class Settings {

    private final File file;
    private FileConfiguration config;

    public Settings(Main main) {
        this(main, "config.yml");
    }

    protected Settings(Main main, String name) {
        this.file = new File(main.getDataFolder(), name);
        reloadConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write only prints the stack trace, so callers never learn that the file was
            // not saved.
            e.printStackTrace();
        }
    }
}
