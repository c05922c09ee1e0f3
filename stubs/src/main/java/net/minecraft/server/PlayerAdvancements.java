// Stand-in for Minecraft's PlayerAdvancements: plain, not the game's code. One player's progress per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
    }

    public boolean award(Advancement advancement) {
        AdvancementProgress p = m_135996_(advancement);
        boolean was = p.m_8193_();
        p.grant();
        return !was;
    }
}
