/*
 * Starts one fresh game while catching standard error, then checks the startup log, the
 * stormlite.cfg written on first launch, the options.txt written after the first tick, and how
 * StormLiteConfig.load treats bad values.
 */
package com.pribevio.stormlite;

import static com.pribevio.stormlite.TestGame.config;
import static com.pribevio.stormlite.TestGame.gameFile;
import static com.pribevio.stormlite.TestGame.properties;
import static com.pribevio.stormlite.TestGame.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribevio.stormlite.config.StormLiteConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: the mod's load, the settings file read at the first client event, and the first tick's apply. */
class StartupTest {
    /**
     * Snapshots taken once at launch, before the last test rewrites stormlite.cfg.
     */
    private static String log;
    private static Properties firstConfig;
    private static String firstOptions;

    @BeforeAll
    static void launch() throws IOException {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Whatever the start writes to standard error is caught here, where the log lines are
        // looked for; the finally restores the real stream even if the start throws.
        System.setErr(new PrintStream(captured, true));
        try {
            TestGame.start("startup");
        } finally {
            System.setErr(err);
        }
        log = captured.toString();
        firstConfig = saved();
        // The first frame runs the first client tick, after which options.txt holds the applied
        // values.
        TestGame.frame();
        firstOptions = Files.readString(gameFile("options.txt"));
    }

    @Test
    void modLoadLogsItsStartAndTheMissingWeatherMod() {
        assertTrue(log.contains("StormLite 1.0.1 initialized."), log);
        assertTrue(log.contains("ProtoManly's Weather was not detected."), log);
    }

    @Test
    void firstLaunchWritesTheDefaults() throws IOException {
        assertEquals(properties("profile=LOW renderDistance=8 simulationDistance=5 maxFps=60 biomeBlend=0 graphicsMode=0 particleMode=0"
                + " cloudMode=0 entityShadows=false vsync=false weatherRenderer=1 weatherMist=false weatherSplash=false enhancedFog=true"
                + " bleedFixMode=1 updateEveryTicks=4 particleCrossover=8"), firstConfig);
    }

    @Test
    void firstTickPushesTheSavedValuesIntoMinecraftAndSavesThem() {
        assertEquals("renderDistance:8\nsimulationDistance:5\nmaxFps:60\nbiomeBlendRadius:0\ngraphicsMode:FAST\nparticles:MINIMAL\n"
                + "renderClouds:OFF\nentityShadows:false\nenableVsync:false\n", firstOptions);
    }

    @Test
    void loadClampsOutOfRangeKeepsUnparsableAndRewritesTheFile() throws IOException {
        StormLiteConfig.biomeBlend = 5;
        Files.writeString(config("stormlite.cfg"), "renderDistance=50\nmaxFps=10\nbiomeBlend=abc\n");
        StormLiteConfig.load();
        // renderDistance 50 clamps to 32 and maxFps 10 to 30; "abc" for biomeBlend cannot be
        // parsed, so the 5 set beforehand stays; profile, absent from the file, is saved as LOW.
        assertEquals("32 30 5 LOW", saved("renderDistance", "maxFps", "biomeBlend", "profile"));
    }
}
