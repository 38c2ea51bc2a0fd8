package net.minecraft.client.main;

import com.pribevio.stormlite.StormLite;
import com.pribevio.stormlite.client.StormLiteClientEvents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Stand-in for the game's launcher, doing the host's part: loads StormLite, opens the title menu at
 * 640x360 GUI pixels, then takes "click X Y" and "pause" lines on standard input. After the start and
 * after each line it ticks once, renders once and prints the screen and each string it drew.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // Only --gameDir is read, and only as the first two arguments; the game takes its options
        // in any order.
        Minecraft minecraft = start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        int mouseX = 0;
        int mouseY = 0;
        print(minecraft, frame(minecraft, mouseX, mouseY));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("click")) {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                minecraft.screen.mouseClicked(mouseX, mouseY, 0);
            } else if (words[0].equals("pause")) {
                minecraft.setScreen(new PauseScreen(true));
            }
            print(minecraft, frame(minecraft, mouseX, mouseY));
        }
    }

    /** Loads the mod as the loader does, registering its client subscriber on the game bus, and opens the title menu. */
    public static Minecraft start(Path gameDir) {
        FMLPaths.gameDir = gameDir;
        new StormLite(BusBuilder.builder().build());
        NeoForge.EVENT_BUS.register(StormLiteClientEvents.class);
        Minecraft minecraft = new Minecraft(gameDir, 640, 360);
        minecraft.setScreen(new TitleScreen());
        return minecraft;
    }

    /** One game tick, then the current screen rendered with the mouse at the given point. */
    public static GuiGraphics frame(Minecraft minecraft, int mouseX, int mouseY) {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    private static void print(Minecraft minecraft, GuiGraphics graphics) {
        System.out.println(minecraft.screen.getClass().getSimpleName());
        graphics.drawn.forEach(text -> System.out.println("  " + text));
    }
}
