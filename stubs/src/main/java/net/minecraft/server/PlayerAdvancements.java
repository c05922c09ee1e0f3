// Stand-in for Minecraft's PlayerAdvancements. One player's progress per advancement.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;

/**
 * Awarding here grants whole advancements, not single criteria.
 */
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
    }

    public void award(Advancement advancement) { m_135996_(advancement).grant(); }
}
