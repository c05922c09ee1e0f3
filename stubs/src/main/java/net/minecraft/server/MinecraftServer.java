// Stand-in for Minecraft's (integrated) MinecraftServer. One level; files maps the world folder's files to their tags.
package net.minecraft.server;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final Map<String, CompoundTag> files;
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();

    public MinecraftServer(Map<String, CompoundTag> files) {
        this.files = files;
        overworld = new ServerLevel(this, new DimensionDataStorage(files));
    }

    public ServerLevel overworld() { return overworld; }
    public ServerAdvancementManager m_129889_() { return advancements; }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements());
    }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public ServerPlayer login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        ServerPlayer player = new ServerPlayer(this, overworld, name, id);
        CompoundTag saved = files.get("playerdata/" + id);
        if (saved != null) player.load(saved);
        // After loading, every login still lands at 0.5, 64, 0.5; Minecraft keeps the saved
        // position.
        player.m_6034_(0.5, 64, 0.5);
        players.add(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_146870_();
    }

    public void saveAll() {
        overworld.m_8895_().save();
        for (ServerPlayer p : players) files.put("playerdata/" + p.m_20148_(), p.saveWithoutId(new CompoundTag()));
    }

    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this, overworld, old.m_7755_().getString(), old.m_20148_());
        player.m_6034_(0.5, 64, 0.5);
        // Always reports a death, even where Minecraft would report false for a return from the
        // End.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        old.m_146870_();
        players.set(players.indexOf(old), player);
        overworld.m_7967_(player);
        if (Minecraft.m_91087_().player == old) Minecraft.m_91087_().player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
}
