package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the Minecraft client: its options, font and current screen, at a fixed GUI size. */
public class Minecraft {
    private static Minecraft instance;
    public final Options options;
    public final Font font = new Font();
    public Screen screen;
    private final int guiWidth;
    private final int guiHeight;

    public Minecraft(Path gameDirectory, int guiWidth, int guiHeight) {
        this.options = new Options(gameDirectory.resolve("options.txt"));
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Unlike the game, null here never falls back to the title menu.
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
        }
    }

    /** No renderer runs here, so no frames are counted. */
    public int getFps() {
        return 0;
    }
}
