package com.example.noarmor;

import com.Polarice3.Goety.common.entities.ally.Summoned;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Boots the mods through the stand-in loader, as the example does, and plays the game's part in tests. */
public final class Game {
    /**
     * Counts world() calls, so every new world logs in under a fresh user name, Player0, Player1
     * and so on.
     */
    private static int worlds;

    static {
        // Runs once, when Game is first touched; every registry lookup below depends on these
        // three mods being loaded first.
        ModLoader.load("com.Polarice3.Goety", "top.theillusivec4.curios", "com.example.noarmor");
    }

    public static Minecraft mc() { return Minecraft.m_91087_(); }

    /** Opens Create World, presses Orthodox Mode if asked, creates the world and returns the logged-in player. */
    public static ServerPlayer world(boolean orthodox) {
        mc().user = "Player" + worlds++;
        mc().m_91152_(new CreateWorldScreen());
        // 240,185 lies inside the Orthodox Mode button, which OrthodoxModeTest finds at 165,175.
        if (orthodox) click(240, 185);
        click(160, 252);
        return (ServerPlayer) mc().player;
    }

    public static void click(double x, double y) { mc().screen.m_6375_(x, y, 0); }

    public static void tick(int ticks) { for (int i = 0; i < ticks; i++) mc().server.tick(); }

    public static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    public static ItemStack stack(String id) { return new ItemStack(item(id)); }

    /**
     * Adds up the stack sizes of every slot holding the item with this id; 0 when none does.
     */
    public static int count(Player player, String id) {
        int n = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++)
            if (player.m_150109_().m_8020_(i).m_41720_() == item(id)) n += player.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    /** A Goety servant of the given type owned by the player, added to the world beside it. */
    public static Summoned servant(Player owner, String type) {
        // The registered type must create a Summoned, or this cast throws ClassCastException.
        Summoned s = (Summoned) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type)).m_20615_(owner.m_9236_());
        s.setTrueOwner(owner);
        // Placed 2 blocks along x from its owner.
        s.m_6034_(owner.m_20185_() + 2, owner.m_20186_(), owner.m_20189_());
        owner.m_9236_().m_7967_(s);
        return s;
    }

    public static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }
}
