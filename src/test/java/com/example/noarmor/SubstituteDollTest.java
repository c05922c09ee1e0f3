/*
 * Covers the substitute doll (noarmor:totem_of_otherdying worn in the charm slot). When a lethal
 * hit lands on a player with the doll, at least 100 souls and a servant in range, the player swaps
 * places with its weakest servant, which dies instead. If any of those is missing, or the hit
 * would not kill, the damage goes through as usual. The last test covers the doll's ritual on
 * Goety's dark altar in normal and orthodox worlds.
 */
package com.example.noarmor;

import static com.example.noarmor.Game.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.common.blocks.entities.PedestalBlockEntity;
import com.Polarice3.Goety.common.entities.ally.Summoned;
import com.Polarice3.Goety.utils.SEHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SubstituteDollTest {
    /**
     * The zombie is spawned only to be named in the damage source. The return value is whatever
     * m_6469_ reports, and it is expected to be false when the doll takes the hit.
     */
    static boolean hit(ServerPlayer p, float amount) {
        Mob zombie = spawn(EntityType.ZOMBIE.m_20615_(p.m_9236_()), 1, 64, 0);
        return p.m_6469_(new DamageSource(zombie, zombie), amount);
    }

    /**
     * These worlds are made with world(false), so the doll tests run with Orthodox Mode off.
     */
    static ServerPlayer withDoll(int souls) {
        ServerPlayer p = world(false);
        OrnamentTest.wear(p, "charm", "noarmor:totem_of_otherdying");
        SEHelper.increaseSouls(p, souls);
        return p;
    }

    @Test
    void lethalHitSwapsThePlayerWithItsWeakestServant() {
        ServerPlayer p = withDoll(100);
        Summoned strong = servant(p, "goety:zombie_servant"), weak = servant(p, "goety:zombie_servant");
        weak.m_21153_(5);
        weak.m_6034_(10, 64, 0);
        // weak was set to 5 and moved to (10, 64, 0). After the 30-point hit the player must read
        // 20 and sit at x = 10, with weak dead and strong alive, so the servant with less left is
        // picked and its place taken.
        assertFalse(hit(p, 30));
        assertEquals(20, p.m_21223_());
        assertEquals(10, p.m_20185_());
        assertTrue(!weak.m_6084_() && strong.m_6084_());
        // The swap spends exactly the 100 souls and adds f_19605_ at amplifier 1 and a chat line.
        assertEquals(0, SEHelper.getSoulAmountInt(p));
        assertEquals(1, p.getEffect(MobEffects.f_19605_).getAmplifier());
        assertEquals("The substitute doll took your death", p.messages.get(0).getString());
    }

    @Test
    void withoutDollSoulsOrServantInRangeThePlayerDies() {
        ServerPlayer noDoll = world(false);
        SEHelper.increaseSouls(noDoll, 100);
        servant(noDoll, "goety:zombie_servant");
        ServerPlayer poor = withDoll(99);
        servant(poor, "goety:zombie_servant");
        ServerPlayer alone = withDoll(100);
        servant(alone, "goety:zombie_servant").m_6034_(30, 64, 0);
        // Each player lacks one condition: one has no doll, one has 99 souls (one short of the 100
        // spent), and one has its only servant moved to (30, 64, 0). The same 30-point hit kills
        // all three.
        for (ServerPlayer p : new ServerPlayer[] {noDoll, poor, alone}) {
            hit(p, 30);
            assertFalse(p.m_6084_());
        }
        ServerPlayer grazed = withDoll(100);
        servant(grazed, "goety:zombie_servant");
        hit(grazed, 5);
        // A 5-point hit leaves 15 and the 100 souls untouched, so the doll acts only on killing
        // hits.
        assertEquals(15, grazed.m_21223_());
        assertEquals(100, SEHelper.getSoulAmountInt(grazed));
    }

    @Test
    void dollRitualOnTheDarkAltarOnlyInOrthodoxMode() {
        String[] ritual = {"minecraft:ender_pearl", "goety:grave_dust", "goety:grave_dust", "goety:mystic_core", "goety:jade"};
        for (int mode = 0; mode < 3; mode++) {
            // mode 0 is a normal world and mode 1 an orthodox one, both with the four ritual
            // items. mode 2 is a normal world with jade added as a fifth pedestal.
            ServerPlayer p = world(mode == 1);
            BlockPos altar = new BlockPos(5, 64, 5);
            p.m_9236_().setBlock(altar, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("goety:dark_altar")).defaultBlockState());
            for (int i = 0; i < (mode == 2 ? 5 : 4); i++) {
                // The pedestals sit in a row three blocks along z from the altar, starting two
                // blocks back in x.
                BlockPos at = altar.m_7918_(i - 2, 0, 3);
                p.m_9236_().setBlock(at, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("goety:pedestal")).defaultBlockState());
                ((PedestalBlockEntity) p.m_9236_().m_7702_(at)).itemHandler.setStackInSlot(0, stack(ritual[i]));
            }
            p.setItemInHand(MAIN_HAND, stack("goety:totem_of_roots"));
            // Only mode 0 is refused, and it is the only one that sends a message. The extra jade
            // in mode 2 makes the altar accept the use silently, so the refusal applies only to
            // the four-item set outside Orthodox Mode.
            assertEquals(mode > 0, p.useItemOn(MAIN_HAND, altar));
            assertEquals(mode == 0, !p.messages.isEmpty());
        }
    }
}
