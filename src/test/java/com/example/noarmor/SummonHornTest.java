/*
 * Exercises the all-summon horn held in the main hand. Attacking one's own servants stores them in
 * the current layer, and use steps through the layers. A sneaking left-click opens
 * SummonHornScreen, where a double click releases one stored servant. A sneaking use that is held
 * long enough starts a player raid, which sends stored layers out as waves with a boss bar. The
 * last test checks that charging again, dying or logging out ends the raid and clears only the
 * layers already sent.
 */
package com.example.noarmor;

import static com.example.noarmor.Game.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.common.entities.ally.Summoned;
import com.example.noarmor.client.SummonHornScreen;
import com.example.noarmor.item.SummonHornItem;
import java.nio.file.Path;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class SummonHornTest {
    /**
     * Returns the stack read back from the hand, so later reads of keys and tags see what the
     * player is holding.
     */
    static ItemStack horn(ServerPlayer p) {
        p.setItemInHand(MAIN_HAND, stack("noarmor:allsummon_horn"));
        return p.m_21205_();
    }

    /**
     * Each servant is named S0, S1 and so on, then attacked by its owner. With the horn held, that
     * attack stores the servant.
     */
    static void store(ServerPlayer p, int n) {
        for (int i = 0; i < n; i++) {
            Summoned s = servant(p, "goety:zombie_servant");
            s.m_6593_(Component.m_237113_("S" + i));
            p.attack(s);
        }
    }

    static String lastMessage(ServerPlayer p) { return p.messages.get(p.messages.size() - 1).getString(); }

    @Test
    void attackingStoresOwnServantsAndUseChangesLayer() {
        ServerPlayer p = world(true);
        ItemStack horn = horn(p);
        store(p, 4);
        assertEquals(4, SummonHornItem.getServantKeys(horn, 0).size());
        // Layer 0 holds four, and storing them leaves no Summoned within reach of the player.
        assertTrue(p.m_9236_().m_45976_(Summoned.class, p.m_20191_().m_82400_(5)).isEmpty());
        store(p, 1);
        // The fifth servant is refused with the full-layer message and stays in the world.
        assertEquals("This horn layer is full", lastMessage(p));
        Mob zombie = spawn(EntityType.ZOMBIE.m_20615_(p.m_9236_()), 1, 64, 0);
        // A hostile zombie is hurt as normal, not stored.
        p.attack(zombie);
        assertTrue(zombie.m_6084_() && zombie.m_21223_() < 20);
        p.useItem(MAIN_HAND);
        // One use moves to index 1, which the message shows as layer 2 with capacity 6.
        assertEquals("Horn layer 2 (capacity 6)", lastMessage(p));
        for (int i = 0; i < 6; i++) p.useItem(MAIN_HAND);
        // Seven uses in total wrap back to index 0, so the horn has seven layers.
        assertEquals(0, SummonHornItem.getCurrentLayer(horn));
    }

    @Test
    void screenListsServantsAndDoubleClickReleasesOne() throws Exception {
        ServerPlayer p = world(true);
        ItemStack horn = horn(p);
        // Four uses select index 4, which takes all twelve servants. Three more uses move the
        // current layer on to index 0.
        for (int i = 0; i < 4; i++) p.useItem(MAIN_HAND);
        store(p, 12);
        for (int i = 0; i < 3; i++) p.useItem(MAIN_HAND);
        p.setShiftKeyDown(true);
        mc().leftClickAir();
        assertInstanceOf(SummonHornScreen.class, mc().screen);
        click(260, 40);
        mc().saveScreenshot(Path.of("target/horn-screen.png"));
        // A single click releases nothing, since layer 4 still holds 12.
        click(200, 75);
        assertEquals(12, SummonHornItem.getServantKeys(horn, 4).size());
        // After scrolling by -1, the double click on the same row releases one, and it comes back
        // as S1, the second servant stored.
        mc().screen.m_6050_(200, 100, -1);
        click(200, 75);
        click(200, 75);
        assertEquals(11, SummonHornItem.getServantKeys(horn, 4).size());
        Summoned back = p.m_9236_().m_45976_(Summoned.class, p.m_20191_().m_82400_(5)).get(0);
        assertEquals("S1", back.m_7755_().getString());
        // The released servant comes back owned by p and following.
        assertTrue(back.getTrueOwner() == p && back.isFollowing());
    }

    @Test
    void chargedHornRunsTheRaidWaveByWave() {
        ServerPlayer p = world(true);
        ItemStack horn = horn(p);
        // Two servants go to layer 0 and one to layer 2, with layer 1 left empty.
        store(p, 2);
        p.useItem(MAIN_HAND);
        p.useItem(MAIN_HAND);
        store(p, 1);
        p.setShiftKeyDown(true);
        p.useItem(MAIN_HAND);
        tick(30);
        // Letting go after 30 ticks cancels the charge with a message.
        p.releaseUsingItem();
        assertEquals("Raid charge cancelled", lastMessage(p));
        p.useItem(MAIN_HAND);
        // Held for 80 ticks, the charge completes and sets RaidActive on the horn's tag. The first
        // wave arrives within 100 ticks after that.
        tick(80);
        assertTrue(horn.m_41784_().m_128471_("RaidActive"));
        tick(100);
        assertEquals("Wave 1", lastMessage(p));
        var wave = p.m_9236_().m_45976_(Summoned.class, p.m_20191_().m_82400_(6));
        assertEquals(2, wave.size());
        wave.get(0).m_6469_(new DamageSource(null, null), 10);
        tick(1);
        // The bar has to be read after a tick has passed. 0.75 is its value once one of the two
        // wave mobs has taken 10.
        assertEquals(0.75f, p.bossBars.get(0).getProgress(), 1e-4);
        wave.get(1).m_6469_(new DamageSource(null, null), 100);
        wave.get(0).m_6469_(new DamageSource(null, null), 100);
        // Clearing wave 1 and waiting 202 ticks brings the wave named after layer index 2.
        tick(202);
        assertEquals("Wave 3", lastMessage(p));
        p.m_9236_().m_45976_(Summoned.class, p.m_20191_().m_82400_(6)).get(0).m_6469_(new DamageSource(null, null), 100);
        // Killing that last servant ends the raid. RaidActive is cleared, layer 0 is emptied and
        // the boss bar is removed.
        tick(1);
        assertEquals("The player raid is complete!", lastMessage(p));
        assertFalse(horn.m_41784_().m_128471_("RaidActive"));
        assertTrue(SummonHornItem.getServantKeys(horn, 0).isEmpty() && p.bossBars.isEmpty());
    }

    @Test
    void chargingAgainDyingOrLoggingOutEndsTheRaidEmptyingTheLayersSent() {
        // end 0 charges again, end 1 kills the player and end 2 logs the player out.
        for (int end = 0; end < 3; end++) {
            ServerPlayer p = world(true);
            horn(p);
            store(p, 1);
            p.useItem(MAIN_HAND);
            store(p, 1);
            p.setShiftKeyDown(true);
            p.useItem(MAIN_HAND);
            // 180 ticks is 80 of charge plus 100 to wave 1, so layer 0 has already been sent and
            // layer 1 has not.
            tick(180);
            if (end == 0) p.useItem(MAIN_HAND);
            else if (end == 1) p.m_6469_(new DamageSource(null, null), 100);
            else mc().server.logout(p);
            tick(80);
            // For end 1, the horn is read from the respawned player's slot 0.
            ItemStack horn = (end == 1 ? mc().server.respawn(p) : p).m_150109_().m_8020_(0);
            assertInstanceOf(SummonHornItem.class, horn.m_41720_());
            assertTrue(SummonHornItem.getServantKeys(horn, 0).isEmpty());
            // Layer 0, which was sent, ends up empty, while layer 1 keeps its servant.
            assertEquals(1, SummonHornItem.getServantKeys(horn, 1).size());
            assertFalse(horn.m_41784_().m_128471_("RaidActive"));
        }
        // This logs back in the user from the logout case.
        ServerPlayer back = mc().server.login(mc().user);
        horn(back);
        store(back, 1);
        back.setShiftKeyDown(true);
        back.useItem(MAIN_HAND);
        tick(80);
        // A new raid shows exactly one boss bar, so no bar is left over from the raid that ended.
        assertEquals(1, back.bossBars.size());
    }
}
