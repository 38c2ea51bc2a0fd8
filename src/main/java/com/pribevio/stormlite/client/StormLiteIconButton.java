package com.pribevio.stormlite.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Square menu entry that opens the StormLite screen, drawn flat like StormLiteFlatButton with a
 * short text mark instead of a texture; its message, and so its narration, is "StormLite".
 */
public final class StormLiteIconButton extends Button {
    /**
     * Hover or keyboard focus draws a fill inset by one pixel and a one-pixel bottom line;
     * otherwise only the mark shows.
     */
    private static final Component MARK = Component.literal("SL");

    public StormLiteIconButton(int x, int y, int size, OnPress onPress) {
        super(x, y, size, size, Component.literal("StormLite"), onPress, DEFAULT_NARRATION);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        boolean hover = isHoveredOrFocused();
        if (hover) {
            graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, StormLiteFlatButton.HOVER_FILL);
            graphics.fill(x, y + height - 1, x + width, y + height, StormLiteFlatButton.HOVER_LINE);
        }
        Font font = Minecraft.getInstance().font;
        // Centres the mark vertically: size 20 and line height 9 put its top at y + 5.
        graphics.drawCenteredString(font, MARK, x + width / 2, y + (height - font.lineHeight) / 2,
                hover ? StormLiteFlatButton.HOVER_TEXT : StormLiteFlatButton.TEXT);
    }
}
