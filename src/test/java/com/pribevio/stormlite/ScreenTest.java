/*
 * Presses preset and row buttons on the StormLite screen and checks what reaches stormlite.cfg,
 * options.txt, Minecraft's options and a PMW renderer toml. All tests share one game opened at
 * that screen in the BeforeAll, so the single-edit test first presses LOW to start from known
 * values.
 */
package com.pribevio.stormlite;

import static com.pribevio.stormlite.TestGame.click;
import static com.pribevio.stormlite.TestGame.config;
import static com.pribevio.stormlite.TestGame.gameFile;
import static com.pribevio.stormlite.TestGame.minecraft;
import static com.pribevio.stormlite.TestGame.properties;
import static com.pribevio.stormlite.TestGame.saved;
import static com.pribevio.stormlite.TestGame.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribevio.stormlite.config.StormLiteConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Options;
import net.minecraft.client.ParticleStatus;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 5 and 6, presets and single edits on the StormLite screen, and the rules they rest on. */
class ScreenTest {
    /**
     * LOW as stormlite.cfg stores it; it differs from the first-launch defaults in StartupTest,
     * with render distance 6 not 8, update every 5 ticks not 4, crossover 10 not 8.
     */
    private static final String LOW = "profile=LOW renderDistance=6 simulationDistance=4 maxFps=60 biomeBlend=0 graphicsMode=0 particleMode=0"
            + " cloudMode=0 entityShadows=false vsync=false weatherRenderer=1 weatherMist=false weatherSplash=false enhancedFog=true"
            + " bleedFixMode=1 updateEveryTicks=5 particleCrossover=10";

    @BeforeAll
    static void openScreen() throws IOException {
        TestGame.start("screen");
        click(440, 190);
    }

    @Test
    void presetsSetEveryValueSaveApplyAndUpdateTheRenderer() throws IOException {
        Path toml = config("pmw_render-client.toml");
        Files.writeString(toml, "render_mode = \"DISABLE\"\n");
        click(250, 70);
        // BALANCED, at 250,70, has weatherRenderer 1, and the toml under this lowercase,
        // underscored name is still found and set to CLASSIC.
        assertEquals(properties("profile=BALANCED renderDistance=8 simulationDistance=5 maxFps=60 biomeBlend=1 graphicsMode=0 particleMode=1"
                + " cloudMode=0 entityShadows=false vsync=false weatherRenderer=1 weatherMist=true weatherSplash=false enhancedFog=true"
                + " bleedFixMode=1 updateEveryTicks=3 particleCrossover=6"), saved());
        assertEquals("render_mode = \"CLASSIC\"\n", Files.readString(toml));
        assertTrue(shows("Updated PMW Rendering Additions settings. Restart Minecraft to reload them."));
        click(100, 70);
        assertEquals(properties(LOW), saved());
        // renderDistance is the first option the stub Options writes, so this shows LOW reached
        // Minecraft and was saved.
        assertTrue(Files.readString(gameFile("options.txt")).startsWith("renderDistance:6\n"));
        click(390, 70);
        assertEquals(properties("profile=VISUAL renderDistance=12 simulationDistance=8 maxFps=120 biomeBlend=3 graphicsMode=1 particleMode=1"
                + " cloudMode=1 entityShadows=true vsync=false weatherRenderer=0 weatherMist=true weatherSplash=true enhancedFog=false"
                + " bleedFixMode=2 updateEveryTicks=2 particleCrossover=4"), saved());
        // VISUAL's weatherRenderer 0 writes SHADER.
        assertEquals("render_mode = \"SHADER\"\n", Files.readString(toml));
        assertEquals(12, minecraft.options.renderDistance().get());
        click(170, 337);
        // The button at 170,337 puts back the LOW values.
        assertEquals(properties(LOW), saved());
    }

    /** Plus or cycle once on every row, then minus on every number row. */
    @Test
    void singleEditsChangeOneValueMarkCustomSaveAndApply() throws IOException {
        click(100, 70);
        // Left panel, 26 pixels per row from y 136: plus at x 291 on the four number rows, the
        // cycle button at 248 on the five others.
        for (int row = 0; row < 9; row++) {
            click(row < 4 ? 291 : 248, 136 + 26 * row);
        }
        // Right panel, 30 pixels per row: cycle at 553 on five rows, plus at 596 on update ticks
        // and crossover.
        for (int row = 0; row < 7; row++) {
            click(row < 5 ? 553 : 596, 136 + 30 * row);
        }
        // From LOW each number row rose one step, fps from 60 to 75, and each cycle moved one
        // place, weatherRenderer 1 to 2 and fog true to false; the edits mark the profile CUSTOM.
        assertEquals(properties("profile=CUSTOM renderDistance=7 simulationDistance=5 maxFps=75 biomeBlend=1 graphicsMode=1 particleMode=1"
                + " cloudMode=1 entityShadows=true vsync=true weatherRenderer=2 weatherMist=true weatherSplash=true enhancedFog=false"
                + " bleedFixMode=2 updateEveryTicks=6 particleCrossover=11"), saved());
        assertEquals("renderDistance:7\nsimulationDistance:5\nmaxFps:75\nbiomeBlendRadius:1\ngraphicsMode:FANCY\nparticles:DECREASED\n"
                + "renderClouds:FAST\nentityShadows:true\nenableVsync:true\n", Files.readString(gameFile("options.txt")));
        for (int row = 0; row < 4; row++) {
            click(261, 136 + 26 * row);
        }
        click(566, 286);
        click(566, 316);
        // Minus on the four left number rows at x 261, on update ticks at 566,286 and on crossover
        // at 566,316 brings each back to its LOW value.
        assertEquals("6 4 60 0 5 10", saved("renderDistance", "simulationDistance", "maxFps", "biomeBlend", "updateEveryTicks", "particleCrossover"));
    }

    @Test
    void fpsRowStepsThroughItsListToBothEnds() throws IOException {
        // 50 lies between steps of the fps list, so plus goes to the next step up, 60, and minus
        // to the next step down, 45; 260 and 30 are the ends and stay put.
        assertEquals(60, fpsAfter(50, 291));
        assertEquals(45, fpsAfter(50, 261));
        assertEquals(260, fpsAfter(260, 291));
        assertEquals(30, fpsAfter(30, 261));
    }

    private static int fpsAfter(int saved, int button) throws IOException {
        Files.writeString(config("stormlite.cfg"), "maxFps=" + saved);
        // The screen stays open, so the press at y 188, the fps row, must act on the value just
        // loaded.
        StormLiteConfig.load();
        click(button, 188);
        return StormLiteConfig.maxFps;
    }

    @Test
    void eachModeCodeReachesItsMinecraftOption() {
        Options options = minecraft.options;
        for (int mode = 0; mode < 3; mode++) {
            StormLiteConfig.graphicsMode = mode;
            StormLiteConfig.particleMode = mode;
            StormLiteConfig.cloudMode = mode;
            StormLiteConfig.applyMinecraft(options);
            assertEquals(new GraphicsStatus[] {GraphicsStatus.FAST, GraphicsStatus.FANCY, GraphicsStatus.FABULOUS}[mode], options.graphicsMode().get());
            // Particle codes do not follow ParticleStatus's declaration order: code 0 is MINIMAL,
            // its last constant.
            assertEquals(new ParticleStatus[] {ParticleStatus.MINIMAL, ParticleStatus.DECREASED, ParticleStatus.ALL}[mode], options.particles().get());
            assertEquals(new CloudStatus[] {CloudStatus.OFF, CloudStatus.FAST, CloudStatus.FANCY}[mode], options.cloudStatus().get());
        }
    }
}
