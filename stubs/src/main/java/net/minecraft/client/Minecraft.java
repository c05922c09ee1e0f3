// Stand-in for Minecraft's client. The local player is the integrated server's own player object.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Here screens open at 480 by 270 and null just closes; the real client sizes them from its window
 * and opens a title screen when no world is loaded.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final int GUI_SCALE = 2;
    public final Font font = new Font();
    public String user = "Dev";
    public Player player;
    public Screen screen;
    public MinecraftServer server;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen next) {
        screen = next;
        if (next == null) return;
        next.init(this, 480, 270);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(next));
    }

    public void createWorld() { openWorld(new HashMap<>()); }

    public void openWorld(Map<String, CompoundTag> files) {
        m_91152_(null);
        server = new MinecraftServer(files);
        player = server.login(user);
    }

    public void leftClickAir() { MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(player)); }

    public void saveScreenshot(Path file) throws IOException {
        BufferedImage image = new BufferedImage(screen.f_96543_ * GUI_SCALE, screen.f_96544_ * GUI_SCALE, BufferedImage.TYPE_INT_RGB);
        screen.m_88315_(new GuiGraphics(image, GUI_SCALE), -1, -1, 0);
        ImageIO.write(image, "png", file.toFile());
    }
}
