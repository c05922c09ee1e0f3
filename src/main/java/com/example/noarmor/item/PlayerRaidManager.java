/*
 * Runs a wave-based raid for each player, driven by the servant layers stored on a SummonHornItem
 * stack. start tags the horn RaidActive and registers a Raid that owns a boss bar. On each server
 * tick, a raid first charges for CHARGE_TICKS ticks while filling the bar, then spawns its current
 * layer and tracks the owned servants nearby by UUID. The bar then shows their remaining health
 * against the total at spawn. When all tracked servants are gone, the raid advances a wave or ends
 * and clears the horn. Logout (through stop) and respawn end a raid early.
 */
package com.example.noarmor.item;

import com.Polarice3.Goety.api.entities.IOwned;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerRaidManager {
    /**
     * Keyed by the string form of the player's m_7755_ component, so only one raid can run per
     * key; start ignores a second call while one exists.
     */
    private static final Map<String, Raid> raids = new HashMap<>();
    private static final int CHARGE_TICKS = 100;

    /**
     * wave is the zero-based layer index, and charge counts ticks up to CHARGE_TICKS before the
     * wave spawns. servants holds UUIDs still tracked from that wave, and maxHp is their summed
     * health at spawn.
     */
    private static class Raid {
        final ServerBossEvent bar;
        final ServerPlayer player;
        final ItemStack horn;
        int wave;
        int charge;
        final Set<UUID> servants = new HashSet<>();
        float maxHp;

        Raid(ServerPlayer p, ItemStack h) {
            player = p;
            horn = h;
            // A custom-named horn titles the bar with its own name; otherwise the translated
            // default title is used.
            Component name = h.m_41788_()
                    ? h.m_41786_()
                    : Component.m_237115_("event.noarmor.player_raid");
            bar = new ServerBossEvent(name, BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
            bar.m_6543_(p);
            bar.m_8321_(true);
        }

        void remove() { bar.m_7706_(); bar.m_8321_(false); }
    }

    /**
     * Finds the horn by its RaidActive tag instead of using the stored reference. It checks the
     * selected stack and the first offhand slot first, then scans every inventory slot, and
     * returns null if no tagged horn is found.
     */
    private static ItemStack findMarkedHorn(ServerPlayer player) {
        Inventory inv = player.m_150109_();
        ItemStack selected = inv.m_36056_();
        ItemStack offhand = inv.f_35976_.get(0);
        for (ItemStack s : new ItemStack[]{selected, offhand}) {
            if (s.m_41720_() instanceof SummonHornItem && s.m_41784_().m_128471_("RaidActive")) {
                return s;
            }
        }
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (s.m_41720_() instanceof SummonHornItem && s.m_41784_().m_128471_("RaidActive")) {
                return s;
            }
        }
        return null;
    }

    public static void start(ServerPlayer player, ItemStack horn) {
        String key = player.m_7755_().getString();
        if (raids.containsKey(key)) return;
        horn.m_41784_().m_128379_("RaidActive", true);
        raids.put(key, new Raid(player, horn));
        player.m_5661_(Component.m_237115_("message.noarmor.raid_started"), false);
    }

    /**
     * Clears layers 0 through the current wave, unlike sweepHorn, which clears all of them. The
     * message shows wave + 1, so a raid stopped during its first wave reports 1.
     */
    public static void stop(ServerPlayer player) {
        Raid r = raids.remove(player.m_7755_().getString());
        if (r == null) return;
        ItemStack horn = findMarkedHorn(r.player);
        if (horn != null) {
            for (int w = 0; w <= r.wave; w++) SummonHornItem.clearLayer(horn, w);
            horn.m_41784_().m_128379_("RaidActive", false);
            r.player.m_150109_().m_6596_();
        }
        r.remove();
        player.m_5661_(Component.m_237110_("message.noarmor.raid_stopped", r.wave + 1), false);
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        Raid r = raids.remove(sp.m_7755_().getString());
        if (r == null) return;
        ItemStack horn = findMarkedHorn(sp);
        if (horn != null) {
            for (int w = 0; w <= r.wave; w++) SummonHornItem.clearLayer(horn, w);
            horn.m_41784_().m_128379_("RaidActive", false);
            sp.m_150109_().m_6596_();
        }
        r.remove();
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) stop(sp);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<Map.Entry<String, Raid>> it = raids.entrySet().iterator();
        while (it.hasNext()) {
            Raid r = it.next().getValue();
            ServerPlayer player = r.player;
            // For a dead or removed player, the raid stays in the map and only its bar is hidden;
            // the respawn and logout handlers remove the entry.
            if (!player.m_6084_() || player.m_213877_()) {
                if (r.bar.m_8323_()) { r.bar.m_7706_(); r.bar.m_8321_(false); }
                continue;
            }

            // Example: charge goes from 1 to 100 with bar progress 0.01 to 1.0. The tick that
            // reaches 100 spawns the wave, and health tracking starts on the following tick.
            if (r.charge < CHARGE_TICKS) {
                r.charge++;
                r.bar.m_142711_((float) r.charge / CHARGE_TICKS);
                if (r.charge >= CHARGE_TICKS) spawnWave(r);
                continue;
            }

            ServerLevel sl = (ServerLevel) player.m_9236_();
            float hp = 0;
            // UUIDs whose entity cannot be found in this level or is no longer alive are dropped
            // here, in addition to the removals done by onLivingDeath.
            Iterator<UUID> si = r.servants.iterator();
            while (si.hasNext()) {
                Entity e = sl.m_8791_(si.next());
                if (e instanceof LivingEntity le && le.m_6084_()) hp += le.m_21223_();
                else si.remove();
            }
            // Guarded because a wave that found no servants has maxHp 0. For example, servants at
            // 30 of a 40 total show 0.75.
            if (r.maxHp > 0) r.bar.m_142711_(Math.max(0, hp / r.maxHp));

            // Once the set is empty, the wave index advances and charge resets to start the next
            // countdown. The raid ends if wave reaches LAYERS or no remaining layer holds servant
            // keys.
            if (r.servants.isEmpty()) {
                r.wave++;
                r.charge = 0;
                r.bar.m_142711_(0);
                // 共 7 层；到达最后一层或后续层均无召唤物时结束
                if (r.wave >= SummonHornItem.LAYERS || hasNoServants(r.horn, r.wave)) {
                    sweepHorn(player);
                    player.m_5661_(Component.m_237115_("message.noarmor.raid_complete"), false);
                    r.remove();
                    it.remove();
                } else {
                    player.m_5661_(Component.m_237110_("message.noarmor.raid_wave", r.wave + 1), false);
                }
            }
        }
    }

    // 维护 servants 集合：生物死亡时移除对应 UUID
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        UUID id = event.getEntity().m_20148_();
        for (Raid r : raids.values()) r.servants.remove(id);
    }

    /**
     * Spawns the current layer, then rebuilds the servant set from the level's entities. It keeps
     * living IOwned ones owned by this player that pass the under-36 m_20280_ check, so any such
     * entity nearby is tracked whether or not this wave spawned it. maxHp becomes their summed
     * health; for example, two servants at 20 give 40.
     */
    private void spawnWave(Raid r) {
        SummonHornItem.spawnAllFromLayer(r.player, r.horn, r.wave);
        r.player.m_150109_().m_6596_();

        r.servants.clear();
        float totalHp = 0;
        UUID playerId = r.player.m_20148_();
        ServerLevel sl = (ServerLevel) r.player.m_9236_();
        for (Entity e : sl.m_8583_()) {
            if (!(e instanceof LivingEntity le)) continue;
            if (e.m_20280_(r.player) >= 36.0) continue;
            if (!(e instanceof IOwned owned)) continue;
            if (owned.getOwnerId() == null || !owned.getOwnerId().equals(playerId)) continue;
            r.servants.add(e.m_20148_());
            totalHp += le.m_21223_();
        }
        r.maxHp = totalHp;

        r.player.m_5661_(Component.m_237110_("message.noarmor.raid_wave", r.wave + 1), false);
    }

    /**
     * Returns true when every layer from fromWave to LAYERS - 1 has an empty key list. If fromWave
     * is at or past LAYERS, the loop does not run and the result is true.
     */
    private static boolean hasNoServants(ItemStack horn, int fromWave) {
        for (int w = fromWave; w < SummonHornItem.LAYERS; w++) {
            if (!SummonHornItem.getServantKeys(horn, w).isEmpty()) return false;
        }
        return true;
    }

    /**
     * Clears all LAYERS layers and the RaidActive tag on the first tagged horn found; it does
     * nothing if none is found.
     */
    private static void sweepHorn(ServerPlayer player) {
        ItemStack horn = findMarkedHorn(player);
        if (horn == null) return;
        for (int w = 0; w < SummonHornItem.LAYERS; w++) SummonHornItem.clearLayer(horn, w);
        horn.m_41784_().m_128379_("RaidActive", false);
        player.m_150109_().m_6596_();
    }

}
