/*
 * Flat text button with no vanilla texture. While active and hovered or focused, it draws a
 * translucent fill inset by one pixel and a one-pixel line along its bottom edge. The text colour
 * is picked from three states: disabled, highlighted or normal.
 */
package com.pribevio.stormlite.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class StormLiteFlatButton extends Button {
    static final int HOVER_FILL = 0x401B8CB5;
    static final int HOVER_LINE = 0xFF31BCE5;
    static final int TEXT = 0xFFB9D0DE;
    static final int HOVER_TEXT = 0xFFF0FCFF;
    private static final int DISABLED_TEXT = 0xFF667D8D;

    public StormLiteFlatButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int right = x + width;
        int bottom = y + height;
        // Keyboard focus counts as hover here, and an inactive button is never highlighted, even
        // under the mouse.
        boolean activeHover = active && isHoveredOrFocused();

        if (activeHover) {
            graphics.fill(x + 1, y + 1, right - 1, bottom - 1, HOVER_FILL);
            graphics.fill(x, bottom - 1, right, bottom, HOVER_LINE);
        }

        // Disabled takes precedence: an inactive button uses DISABLED_TEXT even while focused, and
        // the other two colours apply only when active.
        int color = !active ? DISABLED_TEXT : activeHover ? HOVER_TEXT : TEXT;
        // The text is centred vertically by the font's line height; at height 20 it sits 5 pixels
        // down.
        Font font = Minecraft.getInstance().font;
        graphics.drawCenteredString(font, getMessage(), x + width / 2, y + (height - font.lineHeight) / 2, color);
    }
}
