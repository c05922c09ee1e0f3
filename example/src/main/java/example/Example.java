// The start: plays the game's part on the stand-in host. Loads the mods, chooses orthodox mode on the Create World screen
// (unless told "classic"), creates the world, logs the player in and ticks the server for five seconds.
package example;

import com.Polarice3.Goety.utils.SEHelper;
import com.example.noarmor.OrthodoxModeTracker;
import java.nio.file.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Drives the client with scripted left clicks at fixed GUI coordinates, then reads the logged-in
 * player's state back and prints it. Each click goes through the open screen to the first widget
 * whose bounds contain the point. The clicks must come after m_91152_, because that call is what
 * builds the screen's widgets.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load("com.Polarice3.Goety", "top.theillusivec4.curios", "com.example.noarmor");
        Minecraft mc = Minecraft.m_91087_();
        Path out = Files.createDirectories(Path.of("target"));
        mc.m_91152_(new CreateWorldScreen());
        mc.saveScreenshot(out.resolve("create-world.png"));
        // The point (240, 185) misses the screen's own button. This click can therefore reach only
        // a widget added after init, such as one from a ScreenEvent.Init.Post listener.
        if (!(args.length > 0 && args[0].equals("classic"))) mc.screen.m_6375_(240, 185, 0);
        mc.saveScreenshot(out.resolve("create-world-after.png"));
        // On the 480 by 270 screen the Create New World button spans x 85 to 235 and y 242 to 262.
        // The point (160, 252) falls inside it, so this click builds the server and sets
        // mc.player.
        mc.screen.m_6375_(160, 252, 0);
        for (int i = 0; i < 100; i++) mc.server.tick();

        Player player = mc.player;
        System.out.println("Orthodox mode: " + (OrthodoxModeTracker.isEnabled(player.m_9236_()) ? "ON" : "OFF"));
        System.out.println("Inventory:");
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            var stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) System.out.println("  " + stack.m_41786_().getString() + " x" + stack.m_41613_());
        }
        System.out.println("Effects:");
        for (MobEffectInstance e : player.getActiveEffects()) {
            String key = "effect." + ForgeRegistries.MOB_EFFECTS.getKey(e.getEffect()).toString().replace(':', '.');
            // Amplifier 0 prints I, and amplifier 1 prints II.
            System.out.println("  " + Component.m_237115_(key).getString() + " " + "I".repeat(e.getAmplifier() + 1) + " (" + e.getDuration() + " ticks)");
        }
        System.out.println("Souls: " + SEHelper.getSoulAmountInt(player));
    }
}
