/*
 * On the client, a left click into empty air while the player's m_6144_ is true opens
 * SummonHornScreen for the held stack, but only if that stack's item is a SummonHornItem.
 */
package com.example.noarmor.client;

import com.example.noarmor.item.SummonHornItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        if (!event.getEntity().m_6144_()) return;

        ItemStack stack = event.getItemStack();
        if (stack.m_41720_() instanceof SummonHornItem) {
            // The screen receives the held stack itself and reads layers and servants from that
            // stack's data.
            Minecraft.m_91087_().m_91152_(new SummonHornScreen(stack));
        }
    }
}
