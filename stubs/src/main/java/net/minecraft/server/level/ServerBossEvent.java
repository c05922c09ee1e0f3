// Stand-in for Minecraft's ServerBossEvent. Each player it is added to shows it.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * Color and overlay arguments are dropped, unlike the real event.
 */
public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name); }

    public void m_6543_(ServerPlayer player) {
        players.add(player);
        player.bossBars.add(this);
    }

    public void m_7706_() {
        players.forEach(p -> p.bossBars.remove(this));
        players.clear();
    }
}
