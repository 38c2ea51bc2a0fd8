/*
 * Pushes StormLite's weather settings into a renderer add-on's TOML config files found in the
 * game's config folder, rewriting only keys that already exist there. hasRendererConfig reports
 * whether such a file exists and caches the answer in a static field. apply rescans the folder,
 * refreshes that cache, rewrites each matching file line by line through replaceExistingKey, and
 * returns a status message for the user. Values come from the static fields of StormLiteConfig, so
 * those should be loaded before apply is called.
 */
package com.pribevio.stormlite.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.neoforged.fml.loading.FMLPaths;

/** Writes StormLite's weather values into PMW Rendering Additions config files when present. */
public final class PmwRendererBridge {
    /**
     * Tri-state cache: null means not yet scanned, so the first hasRendererConfig call lists the
     * folder, and apply resets it and then refills it.
     */
    private static Boolean cachedConfigPresent;
    private PmwRendererBridge() {}

    public static boolean hasRendererConfig() {
        if (cachedConfigPresent != null) return cachedConfigPresent;
        // The stream from Files.list holds an open directory handle, so it is closed by
        // try-with-resources.
        try (var paths = Files.list(FMLPaths.CONFIGDIR.get())) {
            cachedConfigPresent = paths.anyMatch(PmwRendererBridge::looksLikeRendererConfig);
        } catch (IOException ignored) {
            // A folder that cannot be listed counts as having no config, and this false stays
            // cached until apply runs.
            cachedConfigPresent = false;
        }
        return cachedConfigPresent;
    }

    /**
     * Matches regular .toml files whose lower-cased name contains both pmw and render, so
     * pmw-renderer-client.toml qualifies while a directory with that name does not.
     */
    private static boolean looksLikeRendererConfig(Path path) {
        String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
        return Files.isRegularFile(path) && name.endsWith(".toml") && name.contains("pmw") && name.contains("render");
    }

    public static String apply() {
        cachedConfigPresent = null; // allow a newly generated PMW config to be detected after launching PMW once
        Path configDir = FMLPaths.CONFIGDIR.get();
        List<Path> candidates = new ArrayList<>();
        try (var paths = Files.list(configDir)) {
            paths.filter(PmwRendererBridge::looksLikeRendererConfig).forEach(candidates::add);
        } catch (IOException ex) {
            return "Could not scan config folder: " + ex.getMessage();
        }
        // Refreshing the cache from this scan makes a later hasRendererConfig agree with what
        // apply found.
        cachedConfigPresent = !candidates.isEmpty();
        if (candidates.isEmpty()) {
            return "PMW renderer config not found. Install PMW Rendering Additions, launch once, then retry.";
        }
        int changedFiles = 0;
        for (Path file : candidates) {
            try {
                // The whole file is read, and the seven keys are rewritten in turn on the same
                // string; a key the file lacks leaves the text unchanged.
                String original = Files.readString(file, StandardCharsets.UTF_8);
                String updated = original;
                updated = replaceExistingKey(updated, "render_mode", quote(rendererName()), "CLASSIC");
                updated = replaceExistingKey(updated, "enable_mist", Boolean.toString(StormLiteConfig.weatherMist), "true");
                updated = replaceExistingKey(updated, "enable_splash", Boolean.toString(StormLiteConfig.weatherSplash), "true");
                updated = replaceExistingKey(updated, "enhanced_fog", Boolean.toString(StormLiteConfig.enhancedFog), "true");
                updated = replaceExistingKey(updated, "bleed_fix_mode", quote(bleedName()), "LIGHT");
                updated = replaceExistingKey(updated, "update_every_ticks", Integer.toString(StormLiteConfig.updateEveryTicks), "4");
                updated = replaceExistingKey(updated, "particle_crossover", Integer.toString(StormLiteConfig.particleCrossover), "8");
                // Writing only on change leaves files whose values already match untouched, and
                // the count decides which message is returned.
                if (!updated.equals(original)) {
                    Files.writeString(file, updated, StandardCharsets.UTF_8);
                    changedFiles++;
                }
            } catch (IOException ex) {
                // The first I/O failure ends the loop, so files later in the list are not touched
                // while earlier writes stay in place.
                return "Could not update " + file.getFileName() + ": " + ex.getMessage();
            }
        }
        if (changedFiles == 0) {
            return "PMW renderer file found; no recognized values needed changing (or this add-on version uses different keys).";
        }
        return "Updated PMW Rendering Additions settings. Restart Minecraft to reload them.";
    }

    /**
     * Rewrites every uncommented line whose text before the first equals sign, trimmed, equals
     * key, keeping that key part and any trailing hash comment. Example: render_mode = "SHADER" #
     * mode, given the quoted value "CLASSIC", becomes render_mode = "CLASSIC" # mode.
     */
    private static String replaceExistingKey(String text, String key, String value, String fallback) {
        StringBuilder out = new StringBuilder();
        // Splitting with limit -1 and rejoining with a newline between pieces keeps trailing empty
        // lines, so the file's final line ending survives the rewrite.
        String[] lines = text.split("\\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            String trimmed = line.trim();
            int eq = line.indexOf('=');
            if (eq >= 0 && !trimmed.startsWith("#") && line.substring(0, eq).trim().equals(key)) {
                String originalValueAndComment = line.substring(eq + 1);
                int commentIndex = originalValueAndComment.indexOf('#');
                String comment = commentIndex >= 0 ? " " + originalValueAndComment.substring(commentIndex).trim() : "";
                line = line.substring(0, eq + 1) + " " + value + comment;
            }
            out.append(line);
            if (i < lines.length - 1) out.append('\n');
        }
        return out.toString();
    }

    private static String quote(String value) { return "\"" + value + "\""; }
    /**
     * Maps the 0..2 setting to the name written in quotes: 0 gives SHADER, 2 gives DISABLE, and
     * any other value gives CLASSIC.
     */
    private static String rendererName() { return StormLiteConfig.weatherRenderer == 0 ? "SHADER" : StormLiteConfig.weatherRenderer == 2 ? "DISABLE" : "CLASSIC"; }
    /**
     * Same pattern for the bleed fix: 0 gives FULL, 2 gives DISABLE, and anything else gives
     * LIGHT.
     */
    private static String bleedName() { return StormLiteConfig.bleedFixMode == 0 ? "FULL" : StormLiteConfig.bleedFixMode == 2 ? "DISABLE" : "LIGHT"; }
}
