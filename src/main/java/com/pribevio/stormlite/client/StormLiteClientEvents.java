/*
 * Client-only game-bus listener. The first screen init or client tick, whichever comes first,
 * loads StormLiteConfig once. The first tick with non-null options then pushes the stored settings
 * into Minecraft once. Title and pause screens get an extra button that opens StormLiteScreen.
 */
package com.pribevio.stormlite.client;

import com.pribevio.stormlite.StormLite;
import com.pribevio.stormlite.config.StormLiteConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = StormLite.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class StormLiteClientEvents {
    private static boolean configLoaded;
    private static boolean appliedAtStartup;

    private StormLiteClientEvents() {
    }

    /**
     * The flag makes the config load only once, although both handlers call this on every event.
     */
    private static void ensureConfigLoaded() {
        if (!configLoaded) {
            StormLiteConfig.load();
            configLoaded = true;
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        ensureConfigLoaded();

        Screen current = event.getScreen();
        if (current instanceof TitleScreen || current instanceof PauseScreen) {
            // The position is taken from the screen's centre and quarter height. On an 854×480
            // screen, for example, it is x = 427 + 108 = 535 and y = 120 + 88 = 208.
            int x = current.width / 2 + 108;
            int y = current.height / 4 + 88;

            // The current screen is passed as the parent, so closing the settings screen returns
            // to the title or pause menu it came from.
            event.addListener(new StormLiteIconButton(x, y, 32, button ->
                    Minecraft.getInstance().setScreen(new StormLiteScreen(current))));
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        ensureConfigLoaded();

        // Once the options have been applied, every later tick returns here, so ticks never
        // overwrite changes made in the game's own menus.
        if (appliedAtStartup) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // Options can still be null on early ticks. The flag stays false until a tick finds them,
        // so the apply is retried rather than skipped.
        if (minecraft.options != null) {
            StormLiteConfig.applyMinecraft(minecraft.options);
            appliedAtStartup = true;
        }
    }

}
