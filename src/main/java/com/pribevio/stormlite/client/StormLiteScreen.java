/*
 * Full-screen editor for the static StormLiteConfig fields. buildButtons recreates every widget
 * from scratch. render draws the backdrop, the two panels, the row labels and the numeric values
 * each frame, using the same panel helpers and row offsets so that text lines up with its buttons.
 * Every row change marks the profile CUSTOM, saves, reapplies Minecraft options and rebuilds the
 * widgets. Presets and APPLY PMW additionally call PmwRendererBridge.apply and show the text it
 * returns. Closing saves and goes back to the parent screen.
 */
package com.pribevio.stormlite.client;

import com.pribevio.stormlite.config.PmwRendererBridge;
import com.pribevio.stormlite.config.StormLiteConfig;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class StormLiteScreen extends Screen {
    private static final int CYAN = 0xFF42DFFF;
    private static final int BRIGHT = 0xFFF2F8FF;
    private static final int MUTED = 0xFFC0D2E4;
    private static final int VALUE = 0xFF82EDFF;
    /**
     * The screen restored by onClose. StormLiteClientEvents passes the title or pause screen that
     * was showing.
     */
    private final Screen parent;
    /**
     * Shown near the bottom of the screen. It is replaced by PmwRendererBridge.apply's return text
     * after a preset or APPLY PMW.
     */
    private String status = "Changes apply immediately and save to config/stormlite.cfg.";

    public StormLiteScreen(Screen parent) {
        super(Component.literal("StormLite Performance"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Minecraft runs init when the screen opens and again after a window resize, so all
        // positions are recomputed from the current width and height.
        buildButtons();
    }

    private int panelWidth() {
        // Each panel takes half the width minus margins and half the gap, clamped to 220..430. At
        // width 854, for example, (854 − 48) / 2 − 9 = 394.
        return Math.min(430, Math.max(220, (this.width - 48) / 2 - 9));
    }

    private int leftPanelX() {
        // Centres both panels plus their 18-pixel gap. At width 854 that is (854 − 806) / 2 = 24.
        // Panels of the 220 minimum can start near or beyond the left edge on narrow windows.
        return (this.width - (panelWidth() * 2 + 18)) / 2;
    }

    private int rightPanelX() {
        return leftPanelX() + panelWidth() + 18;
    }

    private int panelTop() {
        // Fixed at 100, which leaves room for the title lines and the preset row ending at 58 + 23
        // = 81.
        return 100;
    }

    private int rowsTop() {
        // Rows start 28 pixels into the panel, below the panel heading drawn at top + 9.
        return panelTop() + 28;
    }


    private void buildButtons() {
        // Cleared first so that repeated rebuilds after each change or resize do not stack
        // duplicate widgets.
        clearWidgets();
        int center = this.width / 2;
        int presetGap = 8;
        // Four preset buttons share the width less 90 pixels and three 8-pixel gaps, clamped to
        // 100..145. At width 854: (854 − 90 − 24) / 4 = 185, so 145 is used, the row totals 604
        // and starts at x = 125.
        int presetWidth = Math.min(145, Math.max(100, (this.width - 90 - presetGap * 3) / 4));
        int presetTotal = presetWidth * 4 + presetGap * 3;
        int presetX = (this.width - presetTotal) / 2;
        int presetY = 58;

        addFlatButton("LOW POWER", presetX, presetY, presetWidth, 23, button -> applyPreset("LOW"));
        addFlatButton("BALANCED", presetX + presetWidth + presetGap, presetY, presetWidth, 23, button -> applyPreset("BALANCED"));
        addFlatButton("VISUAL", presetX + (presetWidth + presetGap) * 2, presetY, presetWidth, 23, button -> applyPreset("VISUAL"));
        addFlatButton("APPLY PMW", presetX + (presetWidth + presetGap) * 3, presetY, presetWidth, 23, button -> applyWeather());

        int leftX = leftPanelX();
        int rightX = rightPanelX();
        int panelW = panelWidth();
        int y = rowsTop();
        // The left column's 26-pixel spacing and the right column's 30 must match render, which
        // draws the labels at the same offsets.
        int step = 26;

        // Both chunk distances step by one and are clamped to 4..32, so pressing at a limit leaves
        // the value unchanged.
        addNumberRow(leftX, panelW, y, "Render distance", () -> StormLiteConfig.renderDistance + " chunks",
                () -> StormLiteConfig.renderDistance = Math.max(4, StormLiteConfig.renderDistance - 1),
                () -> StormLiteConfig.renderDistance = Math.min(32, StormLiteConfig.renderDistance + 1));
        addNumberRow(leftX, panelW, y + step, "Simulation distance", () -> StormLiteConfig.simulationDistance + " chunks",
                () -> StormLiteConfig.simulationDistance = Math.max(4, StormLiteConfig.simulationDistance - 1),
                () -> StormLiteConfig.simulationDistance = Math.min(32, StormLiteConfig.simulationDistance + 1));
        // The FPS limit jumps between fixed choices through nextFps rather than stepping by one.
        addNumberRow(leftX, panelW, y + step * 2, "FPS limit", () -> StormLiteConfig.maxFps + " FPS",
                () -> StormLiteConfig.maxFps = nextFps(StormLiteConfig.maxFps, false),
                () -> StormLiteConfig.maxFps = nextFps(StormLiteConfig.maxFps, true));
        addNumberRow(leftX, panelW, y + step * 3, "Biome blend", () -> Integer.toString(StormLiteConfig.biomeBlend),
                () -> StormLiteConfig.biomeBlend = Math.max(0, StormLiteConfig.biomeBlend - 1),
                () -> StormLiteConfig.biomeBlend = Math.min(7, StormLiteConfig.biomeBlend + 1));
        // Cycle rows wrap through 0, 1, 2 back to 0 via modulo 3. The button text comes from the
        // matching name method.
        addCycleRow(leftX, panelW, y + step * 4, "Graphics", StormLiteScreen::graphicsName, () -> StormLiteConfig.graphicsMode = (StormLiteConfig.graphicsMode + 1) % 3);
        addCycleRow(leftX, panelW, y + step * 5, "Particles", StormLiteScreen::particleName, () -> StormLiteConfig.particleMode = (StormLiteConfig.particleMode + 1) % 3);
        addCycleRow(leftX, panelW, y + step * 6, "Vanilla clouds", StormLiteScreen::cloudName, () -> StormLiteConfig.cloudMode = (StormLiteConfig.cloudMode + 1) % 3);
        addCycleRow(leftX, panelW, y + step * 7, "Entity shadows", () -> onOff(StormLiteConfig.entityShadows), () -> StormLiteConfig.entityShadows = !StormLiteConfig.entityShadows);
        addCycleRow(leftX, panelW, y + step * 8, "VSync", () -> onOff(StormLiteConfig.vsync), () -> StormLiteConfig.vsync = !StormLiteConfig.vsync);

        int weatherStep = 30;
        addCycleRow(rightX, panelW, y, "PMW renderer*", StormLiteScreen::rendererName, () -> StormLiteConfig.weatherRenderer = (StormLiteConfig.weatherRenderer + 1) % 3);
        addCycleRow(rightX, panelW, y + weatherStep, "Mist particles*", () -> onOff(StormLiteConfig.weatherMist), () -> StormLiteConfig.weatherMist = !StormLiteConfig.weatherMist);
        addCycleRow(rightX, panelW, y + weatherStep * 2, "Rain splashes*", () -> onOff(StormLiteConfig.weatherSplash), () -> StormLiteConfig.weatherSplash = !StormLiteConfig.weatherSplash);
        addCycleRow(rightX, panelW, y + weatherStep * 3, "Enhanced fog*", () -> onOff(StormLiteConfig.enhancedFog), () -> StormLiteConfig.enhancedFog = !StormLiteConfig.enhancedFog);
        addCycleRow(rightX, panelW, y + weatherStep * 4, "Bleed fix*", StormLiteScreen::bleedName, () -> StormLiteConfig.bleedFixMode = (StormLiteConfig.bleedFixMode + 1) % 3);
        // Cloud update ticks are clamped to 1..20, and particle crossover below to 1..40.
        addNumberRow(rightX, panelW, y + weatherStep * 5, "Cloud update ticks*", () -> Integer.toString(StormLiteConfig.updateEveryTicks),
                () -> StormLiteConfig.updateEveryTicks = Math.max(1, StormLiteConfig.updateEveryTicks - 1),
                () -> StormLiteConfig.updateEveryTicks = Math.min(20, StormLiteConfig.updateEveryTicks + 1));
        addNumberRow(rightX, panelW, y + weatherStep * 6, "Particle crossover*", () -> Integer.toString(StormLiteConfig.particleCrossover),
                () -> StormLiteConfig.particleCrossover = Math.max(1, StormLiteConfig.particleCrossover - 1),
                () -> StormLiteConfig.particleCrossover = Math.min(40, StormLiteConfig.particleCrossover + 1));

        // Bottom buttons are anchored 34 pixels above the screen bottom, either side of the
        // centre. RESET LOW POWER runs the same preset as LOW POWER.
        addFlatButton("RESET LOW POWER", center - 156, this.height - 34, 148, 22, button -> applyPreset("LOW"));
        addFlatButton("DONE", center + 8, this.height - 34, 92, 22, button -> this.onClose());
    }

    private void addFlatButton(String label, int x, int y, int buttonWidth, int buttonHeight, Button.OnPress action) {
        addRenderableWidget(new StormLiteFlatButton(x, y, buttonWidth, buttonHeight, Component.literal(label), action));
    }

    private void addNumberRow(int panelX, int panelW, int y, String label, Supplier<String> value, Runnable decrement, Runnable increment) {
        // The two 27-wide steppers sit 3 pixels apart and end 6 pixels inside the panel's right
        // edge. They are raised 2 pixels so their text lines up with the row label drawn at y + 4.
        int x = panelX + panelW - 63;
        // The step runs first, then changed saves, reapplies the Minecraft options and rebuilds
        // the widgets so the new state is drawn.
        addFlatButton("−", x, y - 2, 27, 20, b -> { decrement.run(); changed(false); });
        addFlatButton("+", x + 30, y - 2, 27, 20, b -> { increment.run(); changed(false); });
    }

    private void addCycleRow(int panelX, int panelW, int y, String label, Supplier<String> value, Runnable cycle) {
        // The label is read once, when the button is created. That is why every change ends in
        // buildButtons: otherwise the button would keep showing the old value.
        addFlatButton(value.get(), panelX + panelW - 119, y - 2, 112, 20, b -> { cycle.run(); changed(false); });
    }

    private void applyPreset(String preset) {
        // Any string other than BALANCED or VISUAL, including "LOW", falls to the default branch
        // and gets the low-power values, but profile still stores the string as passed.
        StormLiteConfig.profile = preset;
        switch (preset) {
            case "BALANCED" -> {
                StormLiteConfig.renderDistance = 8; StormLiteConfig.simulationDistance = 5; StormLiteConfig.maxFps = 60; StormLiteConfig.biomeBlend = 1;
                StormLiteConfig.graphicsMode = 0; StormLiteConfig.particleMode = 1; StormLiteConfig.cloudMode = 0; StormLiteConfig.entityShadows = false; StormLiteConfig.vsync = false;
                StormLiteConfig.weatherRenderer = 1; StormLiteConfig.weatherMist = true; StormLiteConfig.weatherSplash = false; StormLiteConfig.enhancedFog = true;
                StormLiteConfig.bleedFixMode = 1; StormLiteConfig.updateEveryTicks = 3; StormLiteConfig.particleCrossover = 6;
            }
            case "VISUAL" -> {
                StormLiteConfig.renderDistance = 12; StormLiteConfig.simulationDistance = 8; StormLiteConfig.maxFps = 120; StormLiteConfig.biomeBlend = 3;
                StormLiteConfig.graphicsMode = 1; StormLiteConfig.particleMode = 1; StormLiteConfig.cloudMode = 1; StormLiteConfig.entityShadows = true; StormLiteConfig.vsync = false;
                StormLiteConfig.weatherRenderer = 0; StormLiteConfig.weatherMist = true; StormLiteConfig.weatherSplash = true; StormLiteConfig.enhancedFog = false;
                StormLiteConfig.bleedFixMode = 2; StormLiteConfig.updateEveryTicks = 2; StormLiteConfig.particleCrossover = 4;
            }
            default -> {
                StormLiteConfig.renderDistance = 6; StormLiteConfig.simulationDistance = 4; StormLiteConfig.maxFps = 60; StormLiteConfig.biomeBlend = 0;
                StormLiteConfig.graphicsMode = 0; StormLiteConfig.particleMode = 0; StormLiteConfig.cloudMode = 0; StormLiteConfig.entityShadows = false; StormLiteConfig.vsync = false;
                StormLiteConfig.weatherRenderer = 1; StormLiteConfig.weatherMist = false; StormLiteConfig.weatherSplash = false; StormLiteConfig.enhancedFog = true;
                StormLiteConfig.bleedFixMode = 1; StormLiteConfig.updateEveryTicks = 5; StormLiteConfig.particleCrossover = 10;
            }
        }
        // After all fields are set, the preset is saved, pushed to Minecraft options and sent
        // through the bridge. The rebuild then makes the cycle buttons show the new values.
        StormLiteConfig.save();
        StormLiteConfig.applyMinecraft(Minecraft.getInstance().options);
        status = PmwRendererBridge.apply();
        buildButtons();
    }

    private void applyWeather() {
        // Saves, sends the current values through the bridge, then reapplies Minecraft options, so
        // this also refreshes the left column's settings.
        StormLiteConfig.save();
        status = PmwRendererBridge.apply();
        StormLiteConfig.applyMinecraft(Minecraft.getInstance().options);
        buildButtons();
    }

    private void changed(boolean applyWeatherToo) {
        // Any manual edit marks the profile CUSTOM, even if the values end up equal to a preset.
        StormLiteConfig.profile = "CUSTOM";
        StormLiteConfig.save();
        StormLiteConfig.applyMinecraft(Minecraft.getInstance().options);
        // Every row in buildButtons passes false, so rows never reach the bridge. PMW values
        // edited on the right reach it only through APPLY PMW or a preset.
        if (applyWeatherToo) {
            status = PmwRendererBridge.apply();
        }
        buildButtons();
    }

    private static int nextFps(int current, boolean up) {
        // Values above 260 are first clamped to 260. Then index becomes the first choice at or
        // above the current value.
        int[] choices = {30, 45, 60, 75, 90, 120, 144, 165, 200, 240, 260};
        current = Math.min(current, choices[choices.length - 1]);
        int index = 0;
        for (int i = 0; i < choices.length; i++) {
            if (choices[i] >= current) {
                index = i;
                break;
            }
        }
        if (up) {
            // Stepping up moves to the next choice when the value is exactly a choice, otherwise
            // to the choice above. For example, 60 → 75, 100 → 120, and 260 stays 260.
            return choices[Math.min(choices.length - 1, index + (choices[index] == current ? 1 : 0))];
        }
        // Stepping down moves to the choice below the first one at or above the value. For
        // example, 60 → 45 and 100 → 90.
        if (choices[index] >= current && index > 0) {
            return choices[index - 1];
        }
        // Reached only at index 0, so values at or below 30 step down to 30.
        return choices[index];
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Drawing order matters: the backdrop and panels come before super.render so widgets sit
        // on top of them, and text is drawn afterwards over everything.
        g.fillGradient(0, 0, this.width, this.height, 0xFF050912, 0xFF081A2E);
        g.fill(0, 0, this.width, 2, CYAN);
        g.fill(0, this.height - 2, this.width, this.height, 0xFF123D65);

        int leftX = leftPanelX();
        int rightX = rightPanelX();
        int panelW = panelWidth();
        int top = panelTop();
        // Panels have a fixed height of 270. With the top at 100 they end at 370, below the last
        // left row (128 + 8 × 26 = 336) and the last right row (128 + 6 × 30 = 308).
        int bottom = top + 270;
        panel(g, leftX, top, leftX + panelW, bottom);
        panel(g, rightX, top, rightX + panelW, bottom);

        super.render(g, mouseX, mouseY, partialTick);

        int center = this.width / 2;
        drawCentered(g, "STORMLITE", center, 12, CYAN);
        drawCentered(g, "LOW-END WEATHER PERFORMANCE", center, 29, BRIGHT);
        // The FPS count is read from Minecraft each frame, so it tracks live changes to the limit.
        drawCentered(g, "Profile: " + StormLiteConfig.profile + "   |   FPS now: " + Minecraft.getInstance().getFps(), center, 43, MUTED);

        g.drawString(this.font, "MINECRAFT SETTINGS", leftX + 12, top + 9, CYAN, true);
        g.drawString(this.font, "PMWEATHER ADD-ON SETTINGS*", rightX + 12, top + 9, CYAN, true);

        // Number rows get their label and value here. Cycle rows get only the label, because their
        // button already shows the value.
        int y = rowsTop(); int step = 26;
        drawVal(g, leftX, y, "Render distance", StormLiteConfig.renderDistance + " chunks");
        drawVal(g, leftX, y + step, "Simulation distance", StormLiteConfig.simulationDistance + " chunks");
        drawVal(g, leftX, y + step * 2, "FPS limit", StormLiteConfig.maxFps + " FPS");
        drawVal(g, leftX, y + step * 3, "Biome blend", Integer.toString(StormLiteConfig.biomeBlend));
        drawLabel(g, leftX, y + step * 4, "Graphics");
        drawLabel(g, leftX, y + step * 5, "Particles");
        drawLabel(g, leftX, y + step * 6, "Vanilla clouds");
        drawLabel(g, leftX, y + step * 7, "Entity shadows");
        drawLabel(g, leftX, y + step * 8, "VSync");

        int weatherStep = 30;
        drawLabel(g, rightX, y, "PMW renderer*");
        drawLabel(g, rightX, y + weatherStep, "Mist particles*");
        drawLabel(g, rightX, y + weatherStep * 2, "Rain splashes*");
        drawLabel(g, rightX, y + weatherStep * 3, "Enhanced fog*");
        drawLabel(g, rightX, y + weatherStep * 4, "Bleed fix*");
        drawVal(g, rightX, y + weatherStep * 5, "Cloud update ticks*", Integer.toString(StormLiteConfig.updateEveryTicks));
        drawVal(g, rightX, y + weatherStep * 6, "Particle crossover*", Integer.toString(StormLiteConfig.particleCrossover));

        // The help box starts 16 pixels below the panels (386 when the top is 100), is 44 pixels
        // tall and spans both panels.
        int helpTop = bottom + 16;
        g.fill(leftX, helpTop, rightX + panelW, helpTop + 44, 0xA60A1727);
        g.fill(leftX, helpTop, rightX + panelW, helpTop + 1, 0xFF14506F);
        drawCentered(g, "LOW POWER reduces Minecraft's rendering workload; it cannot guarantee 60 FPS on every GPU.", center, helpTop + 8, BRIGHT);
        drawCentered(g, "*PMW controls need a compatible PMW Rendering Additions config. Restart may be required.", center, helpTop + 24, MUTED);
        // Checked every frame, so the colour and message follow the config's presence without
        // reopening the screen.
        boolean bridgeFound = PmwRendererBridge.hasRendererConfig();
        drawCentered(g, bridgeFound ? "PMW Rendering Additions: CONFIG FOUND" : "PMW Rendering Additions: not found (optional)", center, this.height - 59, bridgeFound ? 0xFF76F7B4 : 0xFFFFD27A);
        drawCentered(g, status, center, this.height - 47, MUTED);
    }

    private void panel(GuiGraphics g, int x1, int y1, int x2, int y2) {
        // Draws a panel background, a 2-pixel cyan top strip, and 1-pixel borders on the left,
        // right and bottom.
        g.fill(x1, y1, x2, y2, 0xF00A1425);
        g.fill(x1, y1, x2, y1 + 2, CYAN);
        g.fill(x1, y1, x1 + 1, y2, 0xFF125A87);
        g.fill(x2 - 1, y1, x2, y2, 0xFF125A87);
        g.fill(x1, y2 - 1, x2, y2, 0xFF125A87);

    }

    private void drawVal(GuiGraphics g, int panelX, int y, String label, String value) {
        g.drawString(this.font, label, panelX + 12, y + 4, BRIGHT, false);
        // Values start at a fixed 148 pixels into the panel, regardless of label length.
        g.drawString(this.font, value, panelX + 148, y + 4, VALUE, false);
    }

    private void drawLabel(GuiGraphics g, int panelX, int y, String label) {
        g.drawString(this.font, label, panelX + 12, y + 4, BRIGHT, false);
    }

    private void drawCentered(GuiGraphics g, String value, int centerX, int y, int color) {
        // Centres by the font-measured string width. Integer division can put odd-width text half
        // a pixel left of true centre.
        g.drawString(this.font, value, centerX - this.font.width(value) / 2, y, color, false);
    }

    private static String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    private static String graphicsName() {
        // Any value other than 1 or 2 shows FAST, which matches state 0 in the modulo-3 cycle. The
        // other name methods follow the same pattern with their own default label.
        return switch (StormLiteConfig.graphicsMode) {
            case 1 -> "FANCY";
            case 2 -> "FABULOUS";
            default -> "FAST";
        };
    }

    private static String particleName() {
        return switch (StormLiteConfig.particleMode) {
            case 1 -> "DECREASED";
            case 2 -> "ALL";
            default -> "MINIMAL";
        };
    }

    private static String cloudName() {
        return switch (StormLiteConfig.cloudMode) {
            case 1 -> "FAST";
            case 2 -> "FANCY";
            default -> "OFF";
        };
    }

    private static String rendererName() {
        // Here 1 and any unexpected value show CLASSIC, so the cycle order reads SHADER, CLASSIC,
        // DISABLE.
        return switch (StormLiteConfig.weatherRenderer) {
            case 0 -> "SHADER";
            case 2 -> "DISABLE";
            default -> "CLASSIC";
        };
    }

    private static String bleedName() {
        return switch (StormLiteConfig.bleedFixMode) {
            case 0 -> "FULL";
            case 2 -> "DISABLE";
            default -> "LIGHT";
        };
    }

    @Override
    public void onClose() {
        // Saves again on close, whether closed by DONE or Escape, before restoring the parent
        // screen.
        StormLiteConfig.save();
        Minecraft.getInstance().setScreen(this.parent);
    }
}
