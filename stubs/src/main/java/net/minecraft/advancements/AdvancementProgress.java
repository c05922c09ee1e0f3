// Stand-in for Minecraft's AdvancementProgress. One criterion: done or not.
package net.minecraft.advancements;

public class AdvancementProgress {
    boolean done;

    public boolean m_8193_() { return done; }
    public void grant() { done = true; }
}
