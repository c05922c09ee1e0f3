/*
 * Client screen that lists the servants stored in a summon horn stack, one layer at a time, and
 * lets the player release one by double-clicking it. Layer tabs choose selectedLayer, and
 * rebuildEntries reloads entries from SummonHornItem's key and display-name lookups on the stack.
 * Rendering, scrolling and clicks all read that list, with scrollOffset as the first visible row.
 * A release sends a ReleaseServantPacket to the server and drops the entry locally without
 * rereading the stack.
 */
package com.example.noarmor.client;

import com.example.noarmor.item.SummonHornItem;
import com.example.noarmor.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class SummonHornScreen extends Screen {

    private static final int BG_WIDTH = 200;
    private static final int BG_HEIGHT = 240;
    private static final int LIST_TOP = 56;
    private static final int LIST_BOTTOM = 232;
    private static final int ENTRY_HEIGHT = 15;

    private int leftPos;
    private int topPos;
    private final ItemStack horn;
    private int selectedLayer;
    private final List<ServantEntry> entries = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * Set in m_7856_: (232 - 56) / 15 = 11 whole rows fit the list box.
     */
    private int maxVisible;

    private record ServantEntry(int layer, String nbtKey, String displayName) {}

    public SummonHornScreen(ItemStack horn) {
        super(Component.m_237115_("screen.noarmor.summon_horn"));
        this.horn = horn;
        this.selectedLayer = SummonHornItem.getCurrentLayer(horn);
        rebuildEntries();
    }

    /**
     * Runs at construction and on each tab change. Scroll returns to the top because the new
     * layer's list may be shorter.
     */
    private void rebuildEntries() {
        entries.clear();
        scrollOffset = 0;
        List<String> keys = SummonHornItem.getServantKeys(horn, selectedLayer);
        for (String nbtKey : keys) {
            String name = SummonHornItem.getServantDisplayName(horn, selectedLayer, nbtKey);
            entries.add(new ServantEntry(selectedLayer, nbtKey, name));
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the 200 by 240 panel. This reruns whenever the screen is initialized, so
        // positions follow the current window size.
        this.leftPos = (this.f_96543_ - BG_WIDTH) / 2;
        this.topPos = (this.f_96544_ - BG_HEIGHT) / 2;
        this.maxVisible = (LIST_BOTTOM - LIST_TOP) / ENTRY_HEIGHT;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        graphics.m_280509_(leftPos, topPos, leftPos + BG_WIDTH, topPos + BG_HEIGHT, 0xCC000000);

        graphics.m_280653_(this.f_96547_, this.f_96539_, leftPos + BG_WIDTH / 2, topPos + 6, 0xFFFFFF);

        for (int i = 0; i < SummonHornItem.LAYERS; i++) {
            // Tabs are 25 px wide on a 27 px pitch. m_6375_ repeats this geometry for hit testing,
            // so both must change together.
            int tabX = leftPos + 5 + i * 27;
            int tabY = topPos + 20;
            int color = (i == selectedLayer) ? 0xFFDD88 : 0x888888;
            graphics.m_280509_(tabX, tabY, tabX + 25, tabY + 14, (i == selectedLayer) ? 0xAA444444 : 0xAA222222);

            // A green corner marks any layer holding at least one servant, read from the stack for
            // every tab on each frame.
            boolean hasServants = !SummonHornItem.getServantKeys(horn, i).isEmpty();
            if (hasServants) {
                graphics.m_280509_(tabX + 1, tabY + 1, tabX + 4, tabY + 4, 0xFF55FF55);
            }

            graphics.m_280137_(this.f_96547_, ("L" + (i + 1)), tabX + 12, tabY + 3, color);
        }

        graphics.m_280430_(this.f_96547_,
                Component.m_237110_("screen.noarmor.horn_capacity",
                        entries.size(), SummonHornItem.CAPACITIES[selectedLayer]),
                leftPos + 8, topPos + 40, 0xAAAAAA);

        int startIdx = scrollOffset;
        // Only rows from scrollOffset up to maxVisible past it are drawn; the clip region set next
        // hides any overflow until the call after the loop.
        int endIdx = Math.min(entries.size(), startIdx + maxVisible);
        graphics.m_280588_(leftPos + 8, topPos + LIST_TOP, leftPos + BG_WIDTH - 8, topPos + LIST_BOTTOM);
        int y = topPos + LIST_TOP;
        for (int i = startIdx; i < endIdx; i++) {
            ServantEntry entry = entries.get(i);
            boolean hovered = mouseX >= leftPos + 8 && mouseX <= leftPos + BG_WIDTH - 8
                    && mouseY >= y && mouseY < y + ENTRY_HEIGHT;
            if (hovered) {
                graphics.m_280509_(leftPos + 8, y, leftPos + BG_WIDTH - 8, y + ENTRY_HEIGHT, 0x55FFFFFF);
            }
            graphics.m_280430_(this.f_96547_,
                    Component.m_237113_(entry.displayName),
                    leftPos + 12, y + 2, hovered ? 0xFFFF88 : 0xDDDDDD);
            y += ENTRY_HEIGHT;
        }
        graphics.m_280618_();

        if (entries.isEmpty()) {
            graphics.m_280653_(this.f_96547_,
                    Component.m_237115_("screen.noarmor.horn_empty"),
                    leftPos + BG_WIDTH / 2, topPos + 100, 0x888888);
        }

        if (entries.size() > maxVisible) {
            int scrollBarX = leftPos + BG_WIDTH - 6;
            int scrollBarH = LIST_BOTTOM - LIST_TOP;
            // Example: 22 entries give thumbH = max(10, 176 * 11 / 22) = 88, and thumbY moves (176
            // - 88) * scrollOffset / 11 = 8 px per row. The size > maxVisible guard keeps that
            // divisor above zero.
            int thumbH = Math.max(10, scrollBarH * maxVisible / entries.size());
            int thumbY = topPos + LIST_TOP + (scrollBarH - thumbH) * scrollOffset / (entries.size() - maxVisible);
            graphics.m_280509_(scrollBarX, topPos + LIST_TOP, scrollBarX + 4, topPos + LIST_BOTTOM, 0x44FFFFFF);
            graphics.m_280509_(scrollBarX, thumbY, scrollBarX + 4, thumbY + thumbH, 0xFFAAAAAA);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (entries.size() > maxVisible) {
            // Moves one row per wheel step, up for a positive delta, clamped to 0..size -
            // maxVisible. The event is reported as handled even when no scrolling is possible.
            scrollOffset += (delta > 0 ? -1 : 1);
            scrollOffset = Math.max(0, Math.min(scrollOffset, entries.size() - maxVisible));
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (int i = 0; i < SummonHornItem.LAYERS; i++) {
                int tabX = leftPos + 5 + i * 27;
                int tabY = topPos + 20;
                if (mouseX >= tabX && mouseX <= tabX + 25 && mouseY >= tabY && mouseY <= tabY + 14) {
                    selectedLayer = i;
                    rebuildEntries();
                    return true;
                }
            }

            if (mouseX >= leftPos + 8 && mouseX <= leftPos + BG_WIDTH - 8
                    && mouseY >= topPos + LIST_TOP && mouseY <= topPos + LIST_BOTTOM) {
                // relY / 15 gives the visible row. The last 11 px of the 176 px box form a partial
                // twelfth row, which the row < maxVisible check rejects.
                int relY = (int) (mouseY - (topPos + LIST_TOP));
                int clickedIdx = scrollOffset + relY / ENTRY_HEIGHT;
                if (clickedIdx >= 0 && clickedIdx < entries.size() && relY / ENTRY_HEIGHT < maxVisible) {
                    ServantEntry entry = entries.get(clickedIdx);
                    // The pair is matched by nbtKey rather than by index, so a scroll between the
                    // two clicks cannot release a different servant.
                    long now = System.currentTimeMillis();
                    // A second click on the same entry within 500 ms releases the servant
                    if (lastClickTime > 0 && now - lastClickTime < 500 && lastClickNbtKey != null && lastClickNbtKey.equals(entry.nbtKey)) {
                        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.ReleaseServantPacket(entry.layer, entry.nbtKey));
                        // The list is not rebuilt from the stack here, so the entry is removed
                        // locally and the offset is re-clamped against the shorter list.
                        entries.remove(clickedIdx);
                        scrollOffset = Math.max(0, Math.min(scrollOffset, entries.size() - maxVisible));
                        // Resetting the click state makes a third quick click start a new pair
                        // instead of releasing the next servant.
                        lastClickTime = 0;
                        lastClickNbtKey = null;
                        return true;
                    }
                    lastClickTime = now;
                    lastClickNbtKey = entry.nbtKey;
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Click-pair state used by m_6375_; 0 and null mean no first click is waiting.
     */
    private long lastClickTime = 0;
    private String lastClickNbtKey = null;

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
