// Stand-in for Minecraft's BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { RED }

    public enum BossBarOverlay { PROGRESS }

    private float progress = 1;
    private boolean visible = true;

    /**
     * Ignores the name, which Minecraft's BossEvent keeps.
     */
    protected BossEvent(Component name) {}
    public float getProgress() { return progress; }
    public void m_142711_(float value) { progress = value; }
    public boolean m_8323_() { return visible; }
    public void m_8321_(boolean value) { visible = value; }
}
