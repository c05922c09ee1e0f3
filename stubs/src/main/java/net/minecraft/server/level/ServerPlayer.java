// Stand-in for Minecraft's ServerPlayer. Keeps the boss bars it is shown.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, name);
        f_8924_ = server;
        setUUID(uuid);
    }

    public PlayerAdvancements m_8960_() { return f_8924_.getPlayerAdvancements(this); }
}
