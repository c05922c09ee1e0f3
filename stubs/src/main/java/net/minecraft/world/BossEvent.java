// Stand-in for Minecraft's BossEvent: plain, not the game's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    private final Component name;
    private float progress = 1;
    private boolean visible = true;

    protected BossEvent(Component name) { this.name = name; }

    public Component getName() { return name; }

    public float getProgress() { return progress; }

    public void m_142711_(float value) { progress = value; }

    public boolean m_8323_() { return visible; }

    public void m_8321_(boolean value) { visible = value; }
}
