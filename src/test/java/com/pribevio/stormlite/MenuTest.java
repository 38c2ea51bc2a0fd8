/*
 * Checks, in one fresh game, that the StormLite icon appears on the title and pause menus only,
 * opens the StormLite screen and comes back through Done, and that the screen draws its header,
 * both panels, their values and the status lines.
 */
package com.pribevio.stormlite;

import static com.pribevio.stormlite.TestGame.click;
import static com.pribevio.stormlite.TestGame.frame;
import static com.pribevio.stormlite.TestGame.minecraft;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribevio.stormlite.client.StormLiteScreen;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 4, the menu entry, and job 8, what the StormLite screen shows. */
class MenuTest {
    @BeforeAll
    static void launch() throws IOException {
        TestGame.start("menu");
    }

    @Test
    void iconOnTitleAndPauseMenusOpensTheScreenAndDoneReturns() {
        for (Screen menu : new Screen[] {new TitleScreen(), new PauseScreen(true)}) {
            minecraft.setScreen(menu);
            // The mark is drawn centered: the stub font makes "SL" 12 pixels wide, so x 438 puts
            // the icon's center at 444.
            assertTrue(frame().contains("438,189 SL"));
            click(459, 209);
            assertInstanceOf(StormLiteScreen.class, minecraft.screen);
            click(370, 337);
            // Screen does not override equals, so this holds only if Done reopens the very menu
            // instance the screen was opened from.
            assertEquals(menu, minecraft.screen);
        }
    }

    @Test
    void otherScreensGetNoIcon() {
        minecraft.setScreen(new StormLiteScreen(new TitleScreen()));
        // A StormLiteScreen gets the same Init.Post event after init as any other screen, yet no
        // drawn string may be the mark.
        assertFalse(frame().stream().anyMatch(line -> line.endsWith(" SL")));
    }

    @Test
    void screenShowsHeaderPanelsValuesAndStatus() {
        minecraft.setScreen(new TitleScreen());
        // click returns the frame drawn after the press, which is already the StormLite screen.
        List<String> drawn = click(440, 190);
        // FPS now reads 0 because the stub Minecraft counts no frames.
        for (String line : new String[] {"293,12 STORMLITE", "233,43 Profile: LOW   |   FPS now: 0", "36,109 MINECRAFT SETTINGS",
                "341,109 PMWEATHER ADD-ON SETTINGS*", "36,132 Render distance", "172,132 8 chunks", "172,184 60 FPS", "236,235 FAST",
                "36,340 VSync", "532,131 CLASSIC", "341,312 Particle crossover*", "477,312 8",
                "185,301 PMW Rendering Additions: not found (optional)",
                "143,313 Changes apply immediately and save to config/stormlite.cfg."}) {
            assertTrue(drawn.contains(line), line);
        }
    }
}
