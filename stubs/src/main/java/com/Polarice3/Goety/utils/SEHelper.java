// Stand-in for Goety's SEHelper. Keeps each player's soul energy.
package com.Polarice3.Goety.utils;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class SEHelper {
    private static final Map<UUID, Integer> SOULS = new HashMap<>();

    public static int getSoulAmountInt(Player player) { return SOULS.getOrDefault(player.m_20148_(), 0); }
    public static void increaseSouls(Player player, int amount) { SOULS.put(player.m_20148_(), getSoulAmountInt(player) + amount); }
    public static void decreaseSouls(Player player, int amount) { SOULS.put(player.m_20148_(), Math.max(0, getSoulAmountInt(player) - amount)); }
}
