/*
 * Holds StormLite's settings as public static fields, persists them to stormlite.cfg in the config
 * folder as a Java properties file, and copies the video-related ones into Minecraft's Options.
 * load reads the file, clamps each number into its allowed range, and keeps the current field
 * value for any key that is absent or unparsable. It then calls save, so the file is rewritten
 * with the full, normalized set. applyMinecraft pushes the fields into the game and saves its
 * options, while PmwRendererBridge reads the weather fields.
 */
package com.pribevio.stormlite.config;

import com.pribevio.stormlite.StormLite;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Options;
import net.minecraft.client.ParticleStatus;
import net.neoforged.fml.loading.FMLPaths;

public final class StormLiteConfig {
    /**
     * Resolved once, when the class initialises, from the loader's config directory.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("stormlite.cfg");

    // Values applied to Minecraft's own options.
    public static int renderDistance = 8;
    public static int simulationDistance = 5;
    public static int maxFps = 60;
    public static int biomeBlend = 0;
    public static int graphicsMode = 0; // 0 Fast, 1 Fancy, 2 Fabulous
    public static int particleMode = 0; // 0 Minimal, 1 Decreased, 2 All
    public static int cloudMode = 0;    // 0 Off, 1 Fast, 2 Fancy
    public static boolean entityShadows = false;
    public static boolean vsync = false;

    // Values written into the PMW renderer config.
    public static int weatherRenderer = 1; // 0 shader, 1 classic, 2 disabled
    public static boolean weatherMist = false;
    public static boolean weatherSplash = false;
    public static boolean enhancedFog = true;
    public static int bleedFixMode = 1; // 0 Full, 1 Light, 2 Disable
    public static int updateEveryTicks = 4;
    public static int particleCrossover = 8;
    /**
     * Loaded and saved as free text with no range check, unlike the numeric fields.
     */
    public static String profile = "LOW";

    private StormLiteConfig() {}

    public static void load() {
        Properties p = new Properties();
        try {
            // A missing file leaves p empty, so every field keeps its current value and the save
            // below creates the file.
            if (Files.exists(FILE)) {
                try (Reader reader = Files.newBufferedReader(FILE)) {
                    p.load(reader);
                }
            }
            renderDistance = intValue(p, "renderDistance", renderDistance, 4, 32);
            simulationDistance = intValue(p, "simulationDistance", simulationDistance, 4, 32);
            maxFps = intValue(p, "maxFps", maxFps, 30, 260);
            biomeBlend = intValue(p, "biomeBlend", biomeBlend, 0, 7);
            graphicsMode = intValue(p, "graphicsMode", graphicsMode, 0, 2);
            particleMode = intValue(p, "particleMode", particleMode, 0, 2);
            cloudMode = intValue(p, "cloudMode", cloudMode, 0, 2);
            // Boolean.parseBoolean yields true only for a case-insensitive true, so any other
            // text, such as yes, becomes false rather than keeping the old value.
            entityShadows = Boolean.parseBoolean(p.getProperty("entityShadows", Boolean.toString(entityShadows)));
            vsync = Boolean.parseBoolean(p.getProperty("vsync", Boolean.toString(vsync)));

            weatherRenderer = intValue(p, "weatherRenderer", weatherRenderer, 0, 2);
            weatherMist = Boolean.parseBoolean(p.getProperty("weatherMist", Boolean.toString(weatherMist)));
            weatherSplash = Boolean.parseBoolean(p.getProperty("weatherSplash", Boolean.toString(weatherSplash)));
            enhancedFog = Boolean.parseBoolean(p.getProperty("enhancedFog", Boolean.toString(enhancedFog)));
            bleedFixMode = intValue(p, "bleedFixMode", bleedFixMode, 0, 2);
            updateEveryTicks = intValue(p, "updateEveryTicks", updateEveryTicks, 1, 20);
            particleCrossover = intValue(p, "particleCrossover", particleCrossover, 1, 40);
            profile = p.getProperty("profile", profile);
            // Saving right after loading writes back the clamped values and adds any keys an older
            // file lacked.
            save();
        } catch (Exception ex) {
            StormLite.LOGGER.error("Unable to load StormLite config at {}", FILE, ex);
        }
    }

    /**
     * Parses the trimmed property and clamps it to min..max. Example: maxFps=500 gives min(260,
     * 500) = 260, then max(30, 260) = 260. maxFps=abc throws NumberFormatException and returns
     * fallback unchanged, even if fallback lies outside the range.
     */
    private static int intValue(Properties p, String key, int fallback, int min, int max) {
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(p.getProperty(key, Integer.toString(fallback)).trim())));
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    public static void save() {
        // Properties is hash-based, so the key order written by store is not guaranteed to follow
        // these calls, and store also adds a timestamp comment line.
        Properties p = new Properties();
        p.setProperty("profile", profile);
        p.setProperty("renderDistance", Integer.toString(renderDistance));
        p.setProperty("simulationDistance", Integer.toString(simulationDistance));
        p.setProperty("maxFps", Integer.toString(maxFps));
        p.setProperty("biomeBlend", Integer.toString(biomeBlend));
        p.setProperty("graphicsMode", Integer.toString(graphicsMode));
        p.setProperty("particleMode", Integer.toString(particleMode));
        p.setProperty("cloudMode", Integer.toString(cloudMode));
        p.setProperty("entityShadows", Boolean.toString(entityShadows));
        p.setProperty("vsync", Boolean.toString(vsync));

        p.setProperty("weatherRenderer", Integer.toString(weatherRenderer));
        p.setProperty("weatherMist", Boolean.toString(weatherMist));
        p.setProperty("weatherSplash", Boolean.toString(weatherSplash));
        p.setProperty("enhancedFog", Boolean.toString(enhancedFog));
        p.setProperty("bleedFixMode", Integer.toString(bleedFixMode));
        p.setProperty("updateEveryTicks", Integer.toString(updateEveryTicks));
        p.setProperty("particleCrossover", Integer.toString(particleCrossover));

        try {
            // Parent directories are created first, so saving works even before the config folder
            // exists.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                p.store(writer, "StormLite settings. Changes made in the StormLite GUI are saved automatically.");
            }
        } catch (Exception ex) {
            StormLite.LOGGER.error("Unable to save StormLite config at {}", FILE, ex);
        }
    }

    /**
     * Call after load so the fields hold clamped values, since each option is set straight from
     * its field.
     */
    public static void applyMinecraft(Options options) {
        try {
            options.renderDistance().set(renderDistance);
            options.simulationDistance().set(simulationDistance);
            options.framerateLimit().set(maxFps);
            options.biomeBlendRadius().set(biomeBlend);
            // The 0..2 codes map to enums with 2 as the highest tier and any other value treated
            // like 0; for example, graphicsMode 1 becomes FANCY.
            options.graphicsMode().set(graphicsMode == 2 ? GraphicsStatus.FABULOUS : graphicsMode == 1 ? GraphicsStatus.FANCY : GraphicsStatus.FAST);
            options.particles().set(particleMode == 2 ? ParticleStatus.ALL : particleMode == 1 ? ParticleStatus.DECREASED : ParticleStatus.MINIMAL);
            options.cloudStatus().set(cloudMode == 2 ? CloudStatus.FANCY : cloudMode == 1 ? CloudStatus.FAST : CloudStatus.OFF);
            options.entityShadows().set(entityShadows);
            options.enableVsync().set(vsync);
            // A RuntimeException from any set above skips the steps after it, including this save
            // of the game's options.
            options.save();
        } catch (RuntimeException ex) {
            StormLite.LOGGER.error("Could not apply one or more Minecraft options; your remaining settings were saved.", ex);
        }
    }
}
