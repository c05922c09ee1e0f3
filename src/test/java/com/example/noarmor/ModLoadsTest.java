/*
 * Loads the mods through Game's static block, then checks that noarmor's parts are registered and
 * its handlers are on the Forge event bus. The registered parts are its Soul Recovery effect,
 * three items, the wand_duplication recipe serializer and the ReleaseServantPacket channel
 * message. The handlers cover hurt, server tick, screen init and empty left-click events.
 */
package com.example.noarmor;

import static org.junit.jupiter.api.Assertions.*;

import com.example.noarmor.client.*;
import com.example.noarmor.event.*;
import com.example.noarmor.item.PlayerRaidManager;
import com.example.noarmor.network.NetworkHandler;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ModLoadsTest {
    @Test
    void loaderRegistersTheModsPartsAndJoinsItsHandlers() {
        Game.mc();
        var bus = net.minecraftforge.common.MinecraftForge.EVENT_BUS;
        assertNotNull(net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("noarmor:soul_recovery")));
        for (String id : List.of("totem_of_otherdying", "allsummon_horn", "master_of_ornament")) assertNotNull(Game.item("noarmor:" + id));
        assertNotNull(net.minecraftforge.registries.ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("noarmor:wand_duplication")));
        assertTrue(NetworkHandler.CHANNEL.isRegistered(NetworkHandler.ReleaseServantPacket.class));
        // containsAll needs all three handler classes among the LivingHurtEvent listeners, in any
        // order.
        assertTrue(bus.listenersOf(LivingHurtEvent.class).containsAll(List.of(ModEvents.class, CuriosEventHandler.class, SubstituteDollHandler.class)));
        assertTrue(bus.listenersOf(TickEvent.ServerTickEvent.class).contains(PlayerRaidManager.class));
        assertTrue(bus.listenersOf(ScreenEvent.Init.Post.class).contains(ClientSetupEvents.class));
        assertTrue(bus.listenersOf(PlayerInteractEvent.LeftClickEmpty.class).contains(ClientEvents.class));
    }
}
