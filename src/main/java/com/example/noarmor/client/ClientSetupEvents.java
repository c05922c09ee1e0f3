/*
 * Adds an orthodox-mode toggle button to the world creation screen after that screen initializes,
 * keeping the player's choice in OrthodoxModeTracker's static pending flag.
 */
package com.example.noarmor.client;

import com.example.noarmor.OrthodoxModeTracker;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ClientSetupEvents {
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof CreateWorldScreen)) return;
        // The button is 150 wide and 20 tall; x = screen width / 2 - 75 centers it horizontally at
        // a fixed y of 175.
        Button orthodoxBtn = Button.m_253074_(
                Component.m_237115_("screen.noarmor.orthodox_mode_off"),
                btn -> {
                    // Each press flips the pending value, and because setPending also marks a
                    // choice as made, toggling back to off still counts as an explicit choice.
                    OrthodoxModeTracker.setPending(!OrthodoxModeTracker.getPending());
                    btn.m_93666_(Component.m_237115_(OrthodoxModeTracker.getPending()
                            ? "screen.noarmor.orthodox_mode_on"
                            : "screen.noarmor.orthodox_mode_off"));
                }
        ).m_252794_(event.getScreen().f_96543_ / 2 - 75, 175).m_253046_(150, 20).m_253136_();
        // The builder set the off label, but the static pending value may already be on from an
        // earlier visit to this screen, so the label is corrected at once.
        orthodoxBtn.m_93666_(Component.m_237115_(OrthodoxModeTracker.getPending()
                ? "screen.noarmor.orthodox_mode_on"
                : "screen.noarmor.orthodox_mode_off"));
        event.addListener(orthodoxBtn);
    }
}
