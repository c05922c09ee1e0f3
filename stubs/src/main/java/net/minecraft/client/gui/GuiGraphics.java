// Stand-in for Minecraft's GuiGraphics. Draws with Java2D into an image.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

/**
 * Text is drawn without the real class's drop shadow, and the scissor is one clip that m_280618_
 * clears, not a nested stack.
 */
public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image, int scale) {
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }
    public void m_280618_() { g.setClip(null); }

    public int drawString(Font font, String text, int x, int y, int rgb) {
        g.setFont(font.awt);
        g.setColor(new Color((rgb & 0xFF000000) == 0 ? rgb | 0xFF000000 : rgb, true));
        g.drawString(text, x, y + font.ascent());
        return x + font.width(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int rgb) { return drawString(font, text.getString(), x, y, rgb); }
    public void m_280137_(Font font, String text, int x, int y, int rgb) { drawString(font, text, x - font.width(text) / 2, y, rgb); }
    public void m_280653_(Font font, Component text, int x, int y, int rgb) { m_280137_(font, text.getString(), x, y, rgb); }
}
