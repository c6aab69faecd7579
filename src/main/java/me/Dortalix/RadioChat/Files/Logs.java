package me.Dortalix.RadioChat.Files;

import me.Dortalix.RadioChat.Main;

/**
 * logs.yml in the plugin's data folder, which holds the radio messages under "log".
 */
public class Logs extends Settings {

    public Logs(Main main) {
        // Loading and saving work as for config.yml, only over logs.yml.
        super(main, "logs.yml");
    }
}
