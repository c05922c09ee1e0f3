/*
 * Mod entry point. The constructor attaches the effect, item and recipe deferred registers to the
 * mod event bus and sets up the network channel. It then registers one instance each of five
 * handler classes on the Forge game event bus, so their subscribed methods receive game events.
 */
package com.example.noarmor;

import com.example.noarmor.effect.ModEffects;
import com.example.noarmor.event.CuriosEventHandler;
import com.example.noarmor.event.ModEvents;
import com.example.noarmor.event.SubstituteDollHandler;
import com.example.noarmor.event.WorldEvents;
import com.example.noarmor.item.ModItems;
import com.example.noarmor.item.PlayerRaidManager;
import com.example.noarmor.network.NetworkHandler;
import com.example.noarmor.recipe.ModRecipes;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("noarmor")
public class NoArmorMod {

    public NoArmorMod() {
        ModEffects.EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModRecipes.RECIPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        NetworkHandler.init();
        MinecraftForge.EVENT_BUS.register(new ModEvents());
        MinecraftForge.EVENT_BUS.register(new CuriosEventHandler());
        MinecraftForge.EVENT_BUS.register(new SubstituteDollHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerRaidManager());
        MinecraftForge.EVENT_BUS.register(new WorldEvents());
    }
}
