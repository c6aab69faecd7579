package me.Dortalix.RadioChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, line by line as the start command does.
 */
class RadioChatTest {

    /**
     * JUnit gives each test a new empty directory, so every test starts with no config.yml or
     * logs.yml.
     */
    @TempDir
    File root;
    /**
     * The PrintStream around this buffer flushes on each println, so every message is already here
     * when run reads it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    private List<String> run(String... lines) throws Exception {
        if (server == null) {
            // The server is built only once, unless a test sets it back to null; a new server
            // creates a new plugin instance and enables it again over the same folder.
            server = new Server(root, new PrintStream(printed, true, StandardCharsets.UTF_8));
        }
        for (String line : lines) {
            server.handle(line);
        }
        // Splits everything printed so far into lines, then empties the buffer so the next call
        // sees only its own output.
        List<String> out = printed.toString(StandardCharsets.UTF_8).lines().toList();
        printed.reset();
        return out;
    }

    private Main main() {
        // Valid only after run has created the server; tests use it to change the plugin's
        // in-memory config between commands.
        return (Main) server.plugin;
    }

    private Path file(String name) {
        return root.toPath().resolve("plugins/RadioChat/" + name);
    }

    @Test
    void enablingWritesDefaultsButKeepsAnExistingSection() throws Exception {
        run();
        FileConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml").toFile());
        assertEquals("&6[Radio][%channel%] %name% &l>> &5&o", config.getString("radio.format"));
        assertEquals(1000, config.getInt("radio.max-channels"));
        assertEquals("MM/dd/yyyy - hh/mm/ss", config.getString("log.date-format"));
        assertEquals("&6You tuned to channel &5%channel%!", config.getString("messages.channel-joined"));

        // The new file holds only radio.format. After the restart that value must survive and
        // radio.max-channels must stay absent, so the existing radio section is kept whole, while
        // log.enabled shows that the other missing sections were still added.
        Files.writeString(file("config.yml"), "radio:\n  format: '%name%:'\n");
        // Dropping the server makes the next run build a new one, which enables the plugin again
        // as a restart would.
        server = null;
        run();
        config = YamlConfiguration.loadConfiguration(file("config.yml").toFile());
        assertEquals("%name%:", config.getString("radio.format"));
        assertFalse(config.contains("radio.max-channels"));
        assertTrue(config.getBoolean("log.enabled"));
    }

    @Test
    void connectTunesToTheRoundedChannelAndReplacesTheLastOne() throws Exception {
        // 12.34567 is rounded to three decimals, giving 12.346, and the & codes of
        // messages.channel-joined arrive translated to § codes.
        assertEquals(List.of("[alice] §6You tuned to channel §512.346!"),
                run("join alice radio.connect radio.chat", "alice /connect 12.34567"));
        run("alice /connect 2.5");
        // The second line of the /ra reply names the current channel, 2.5, which shows that the
        // earlier 12.346 was replaced rather than kept.
        assertEquals("[alice] §5You are currently connected to 2.5", run("alice /ra").get(1));
    }

    @Test
    void connectTurnsAwayWhatIsNoChannel() throws Exception {
        run("join alice radio.connect", "join bob");
        assertEquals(List.of("[alice] §dConnect up to 1000 different channels!", "[alice] §d/§7connect <channel>"),
                run("alice /connect"));
        assertEquals(List.of("[alice] §cThat is not a radio channel!"), run("alice /connect five"));
        // NaN, a negative number and anything above the 1000 of radio.max-channels are refused,
        // while 1000 itself is accepted.
        for (String channel : List.of("NaN", "-1", "1000.1")) {
            assertEquals(List.of("[alice] §cToo much static, cannot find channel."), run("alice /connect " + channel));
        }
        assertEquals(List.of("[alice] §6You tuned to channel §51000.0!"), run("alice /connect 1000"));
        assertEquals(List.of("[bob] §cYou do not have permission to do this."), run("bob /connect 5"));
        assertEquals(List.of("[console] §4Only players can join radio channels!"), run("console /connect 5"));
    }

    @Test
    void radioWithoutWordsTellsTheChannel() throws Exception {
        run("join alice radio.connect radio.chat", "join bob radio.connect", "alice /connect 5");
        // Replaces the radio-info lines in memory only, so the reply is this single line with
        // %name% and %channel% filled in.
        main().cfg.getConfig().set("messages.radio-info", List.of("&6%name% is on %channel%"));
        assertEquals(List.of("[alice] §6alice is on 5.0"), run("alice /radio"));
        run("bob /connect 5");
        // bob is tuned in but lacks radio.chat, which /radio checks even when no words are given.
        assertEquals(List.of("[bob] §cYou do not have permission to do this."), run("bob /radio"));
        run("join carol radio.chat");
        assertEquals(List.of("[carol] §cYou are not in any channels!"), run("carol /radio"));
        assertEquals(List.of("[console] §4Only players can send radio messages!"), run("console /radio hi"));
    }

    @Test
    void radioMessageReachesItsChannelOnlyAndIsLogged() throws Exception {
        run("join alice radio.connect radio.chat", "join bob radio.connect", "join carol radio.connect",
                "join dave", "alice /connect 5", "bob /connect 5.0", "carol /connect 6");
        // The radio.format text is followed by a space, the words and a trailing space. bob, tuned
        // to 5.0, shares channel 5 with alice, while carol on 6 and untuned dave receive nothing.
        String line = "§6[Radio][5.0] alice §l>> §5§o hello there ";
        assertEquals(List.of("[alice] " + line, "[bob] " + line), run("alice /radio hello there"));
        run("alice /ra again");

        List<String> log = YamlConfiguration.loadConfiguration(file("logs.yml").toFile()).getStringList("log");
        assertEquals(2, log.size());
        // Each log line starts with the date in the log.date-format pattern. The message follows
        // with its colour codes stripped, which leaves two spaces after >>.
        assertTrue(log.get(0).matches("\\[\\d\\d/\\d\\d/\\d{4} - \\d\\d/\\d\\d/\\d\\d\\]\\[Radio\\]\\[5\\.0\\] alice >>  hello there "),
                log.get(0));
        assertTrue(log.get(1).endsWith("alice >>  again "));

        // With log.enabled turned off in memory, the next message must leave logs.yml unchanged.
        main().cfg.getConfig().set("log.enabled", false);
        run("alice /ra unlogged");
        assertEquals(log, YamlConfiguration.loadConfiguration(file("logs.yml").toFile()).getStringList("log"));
    }

    @Test
    void codesInAMessageFollowTheSendersPermissions() throws Exception {
        String words = "&chi &lthere &kmagic";
        run("join plain radio.connect radio.chat", "plain /connect 1",
                "join colour radio.connect radio.chat radio.usecolor", "colour /connect 2",
                "join styled radio.connect radio.chat radio.useformatting", "styled /connect 3");
        // plain keeps every & code as typed, radio.usecolor translates only the colour code &c,
        // and radio.useformatting translates only &l and &k.
        assertTrue(run("plain /radio " + words).get(0).endsWith(" &chi &lthere &kmagic "));
        assertTrue(run("colour /radio " + words).get(0).endsWith(" §chi &lthere &kmagic "));
        assertTrue(run("styled /radio " + words).get(0).endsWith(" &chi §lthere §kmagic "));
        // Setting radio.formatting.allow&k to false stops &k being translated for the same sender,
        // while &l still is.
        main().cfg.getConfig().set("radio.formatting.allow&k", false);
        assertTrue(run("styled /radio " + words).get(0).endsWith(" &chi §lthere &kmagic "));
    }

    @Test
    void reloadReadsConfigAgainFromDisk() throws Exception {
        run("join admin radio.reload radio.connect", "join alice radio.connect");
        // The text is changed on disk only, so it shows up only after reload reads the file again.
        Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("You tuned to", "Now on"));
        assertEquals(List.of("[admin] §6RadioChat has been reloaded!"), run("admin /rc reload"));
        assertEquals(List.of("[alice] §6Now on channel §55.0!"), run("alice /connect 5"));
        assertEquals(List.of("[admin] §6RadioChat has been reloaded!"), run("admin /radiochat rl"));
        // With no argument, or one the command does not know, the plugin suggests /rc reload.
        assertEquals(List.of("[admin] §6Try, /rc reload"), run("admin /rc"));
        assertEquals(List.of("[admin] §6Try, /rc reload"), run("admin /rc restart"));
        assertEquals(List.of("[alice] /radiochat reload"), run("alice /radiochat reload"));
    }

    @Test
    void leavingOrStoppingUntunes() throws Exception {
        // Quitting drops alice's channel, so when she joins again under the same name she starts
        // untuned.
        run("join alice radio.connect radio.chat", "alice /connect 5", "quit alice", "join alice radio.chat");
        assertEquals(List.of("[alice] §cYou are not in any channels!"), run("alice /radio"));
        run("join bob radio.connect", "bob /connect 5");
        // stop calls onDisable, which must empty the connections map even though bob is still
        // tuned in.
        server.stop();
        assertTrue(main().connections.isEmpty());
    }
}
