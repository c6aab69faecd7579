// Stand-in for the Bukkit API's YamlConfiguration: loads a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> values = new Yaml().load(reader);
            if (values != null) {
                config.root.putAll(values);
            }
        } catch (NoSuchFileException e) {
            return config;
        } catch (IOException e) {
            // Unlike Bukkit, which logs and returns an empty config, this throws.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
