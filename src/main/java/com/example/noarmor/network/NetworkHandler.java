/*
 * Sets up the mod's "noarmor:main" network channel and its one client-to-server message, which
 * asks the server to release a stored servant from a horn. The message carries a layer number and
 * a servant key. The server runs the request on its main thread, finds a horn in the sender's
 * hands and passes the values to SummonHornItem.releaseServant.
 */
package com.example.noarmor.network;

import com.example.noarmor.item.SummonHornItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Client → Server packet infrastructure.
 *
 * The only packet currently defined is {@link ReleaseServantPacket}, used with a
 * {@link SummonHornItem}.
 */
public class NetworkHandler {

    /**
     * Both the client and the server report this string and accept only an equal one, so peers
     * with a different value cannot connect on this channel.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("noarmor", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    public static void init() {
        // This must run before any packet is sent; the discriminator 0 has to match on both sides.
        CHANNEL.registerMessage(0, ReleaseServantPacket.class,
                ReleaseServantPacket::encode,
                ReleaseServantPacket::decode,
                ReleaseServantPacket::handle);
    }

    /**
     * Sent from the client.
     * Tells the server which servant (by layer + NBT key) to release.
     */
    public record ReleaseServantPacket(int layer, String nbtKey) {

        public static void encode(ReleaseServantPacket msg, FriendlyByteBuf buf) {
            // The int is written before the string, and decode must read them in the same order.
            buf.writeInt(msg.layer);
            buf.m_130070_(msg.nbtKey);
        }

        public static ReleaseServantPacket decode(FriendlyByteBuf buf) {
            return new ReleaseServantPacket(buf.readInt(), buf.m_130277_());
        }

        public static void handle(ReleaseServantPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The work is queued to the server's main thread because releaseServant changes the
            // level and the item.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;
                // Find the horn in either hand
                ItemStack stack = player.m_21205_();
                if (!(stack.m_41720_() instanceof SummonHornItem)) {
                    stack = player.m_21206_();
                    if (!(stack.m_41720_() instanceof SummonHornItem)) return;
                }
                // The layer and key are passed on without checks here; releaseServant does the
                // range and prefix checks.
                SummonHornItem.releaseServant(player, stack, msg.layer, msg.nbtKey);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
