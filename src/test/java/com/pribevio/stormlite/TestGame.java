package com.pribevio.stormlite;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.neoforged.fml.loading.FMLPaths;

/** The stand-in game started as its launcher starts it, in a fresh game folder under target/games. */
final class TestGame {
    static Minecraft minecraft;

    private TestGame() {
    }

    static void start(String name) throws IOException {
        Path gameDir = Path.of("target", "games", name);
        if (Files.exists(gameDir)) {
            try (Stream<Path> files = Files.walk(gameDir)) {
                // Deepest paths first, so files go before their folders; a failed delete is
                // ignored.
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        // Each test class passes its own name, so classes never share a game folder.
        minecraft = Main.start(gameDir);
    }

    /** Ticks and renders the current screen as the launcher does after each input line; returns each "x,y text" drawn. */
    static List<String> frame() {
        // Rendering always puts the mouse at 0,0, wherever the last click was.
        return Main.frame(minecraft, 0, 0).drawn;
    }

    static List<String> click(int x, int y) {
        minecraft.screen.mouseClicked(x, y, 0);
        return frame();
    }

    static boolean shows(String text) {
        // Matches by the ending after a space, so the drawn position is ignored.
        return frame().stream().anyMatch(line -> line.endsWith(" " + text));
    }

    static Path config(String file) {
        return FMLPaths.CONFIGDIR.get().resolve(file);
    }

    static Path gameFile(String file) {
        return FMLPaths.gameDir.resolve(file);
    }

    /** The values in stormlite.cfg. */
    static Properties saved() throws IOException {
        return load(Files.newBufferedReader(config("stormlite.cfg")));
    }

    /** The values of the given keys in stormlite.cfg, joined by spaces. */
    static String saved(String... keys) throws IOException {
        Properties saved = saved();
        return String.join(" ", Arrays.stream(keys).map(saved::getProperty).toList());
    }

    /** Properties from "key=value" words. */
    static Properties properties(String words) throws IOException {
        // Spaces split the entries, so no value here may contain a space.
        return load(new StringReader(words.replace(' ', '\n')));
    }

    private static Properties load(Reader reader) throws IOException {
        Properties properties = new Properties();
        try (reader) {
            properties.load(reader);
        }
        return properties;
    }
}
