/*
 * Checks the APPLY PMW button and PmwRendererBridge against a PMW-Render-client.toml in the config
 * folder: how known keys are rewritten, the message for each outcome and when the file's presence
 * is looked up. The tests share one game, with the StormLite screen open, and one file path; each
 * deletes the file it made, since the not-found cases expect no file.
 */
package com.pribevio.stormlite;

import static com.pribevio.stormlite.TestGame.click;
import static com.pribevio.stormlite.TestGame.config;
import static com.pribevio.stormlite.TestGame.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribevio.stormlite.config.PmwRendererBridge;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 7, APPLY PMW, and the rules of the renderer config bridge. */
class PmwRendererBridgeTest {
    private static Path toml;

    @BeforeAll
    static void openScreen() throws IOException {
        TestGame.start("pmw");
        toml = config("PMW-Render-client.toml");
        click(440, 190);
    }

    @Test
    void applyPmwRewritesExistingKeysKeepingComments() throws IOException {
        Files.writeString(toml, "# renderer\nrender_mode = \"SHADER\" # SHADER or CLASSIC\n#enable_mist = true\n"
                + "enable_splash = true\n[clouds]\nparticle_crossover=3\n");
        click(520, 70);
        // The values come from the first-launch settings: renderer CLASSIC, splash off, crossover
        // 8. Only each known key's value changes, so the trailing comment and the commented-out
        // mist line stay, and "=3" becomes "= 8".
        assertEquals("# renderer\nrender_mode = \"CLASSIC\" # SHADER or CLASSIC\n#enable_mist = true\n"
                + "enable_splash = false\n[clouds]\nparticle_crossover= 8\n", Files.readString(toml));
        assertTrue(shows("Updated PMW Rendering Additions settings. Restart Minecraft to reload them."));
        assertTrue(shows("PMW Rendering Additions: CONFIG FOUND"));
        Files.delete(toml);
    }

    @Test
    void applyReportsEachOutcome() throws IOException {
        assertTrue(PmwRendererBridge.apply().startsWith("PMW renderer config not found."));
        Files.writeString(toml, "render_mode = \"CLASSIC\"\nother = 1\n");
        assertTrue(PmwRendererBridge.apply().startsWith("PMW renderer file found; no recognized values needed changing"));
        // A lone 0xFF byte is not valid UTF-8, so the file cannot be read as UTF-8 text.
        Files.write(toml, new byte[] {(byte) 0xFF});
        assertTrue(PmwRendererBridge.apply().startsWith("Could not update PMW-Render-client.toml: "));
        Files.delete(toml);
        Path gameDir = FMLPaths.gameDir;
        // Moving the game folder to one that does not exist is expected to leave no config folder
        // to list; the finally puts the real folder back for the other tests.
        FMLPaths.gameDir = gameDir.resolve("missing");
        try {
            assertTrue(PmwRendererBridge.apply().startsWith("Could not scan config folder: "));
        } finally {
            FMLPaths.gameDir = gameDir;
        }
    }

    @Test
    void hasRendererConfigKeepsItsAnswerUntilTheNextApply() throws IOException {
        PmwRendererBridge.apply();
        Files.writeString(toml, "");
        // Still false: the answer was fixed by the last apply, when no file existed.
        assertFalse(PmwRendererBridge.hasRendererConfig());
        PmwRendererBridge.apply();
        Files.delete(toml);
        // Still true after the delete, for the same reason.
        assertTrue(PmwRendererBridge.hasRendererConfig());
    }
}
