/*
 * Checks what the robe_ornament curio slot does in Orthodox Mode worlds, depending on which
 * material sits in it. The material decides attribute bonuses, souls or effects on kills, effects
 * on targets and attackers, a heal for the owner when a servant deals damage, periodic effects on
 * the player and on servants that join, and Void Echo's batches of blastlings with their cooldown.
 * The last test covers the Master of Ornament item, which adds one slot once. Every test builds
 * its own world through Game.world, and the helpers below equip items, read attributes by id and
 * kill a mob in one attack.
 */
package com.example.noarmor;

import static com.example.noarmor.Game.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.utils.SEHelper;
import com.example.noarmor.effect.ModEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class OrnamentTest {
    /**
     * resolve() gives an Optional, so get() throws NoSuchElementException when the entity has no
     * Curios inventory.
     */
    static ICuriosItemHandler curios(LivingEntity e) { return CuriosApi.getCuriosInventory(e).resolve().get(); }

    /**
     * Always writes slot index 0 and replaces whatever was there. The boolean from
     * setEquippedCurio tells whether the item was taken; the tests expect false for
     * goety:totem_of_roots in robe_ornament.
     */
    static boolean wear(ServerPlayer p, String slot, String item) { return curios(p).setEquippedCurio(slot, 0, stack(item)); }

    /**
     * Looks the attribute up by registry id, because the Goety attributes have no static fields
     * here.
     */
    static double attr(LivingEntity e, String id) { return e.getAttributeValue(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(id))); }

    /**
     * Spawns the mob at (1, 64, 0) and sets it up with m_21153_(0.05f), so that a single player
     * attack, even the reduced orthodox fist hit, is meant to kill it and fire the kill handlers.
     */
    static Mob kill(ServerPlayer p, EntityType<?> type) {
        Mob mob = spawn((Mob) type.m_20615_(p.m_9236_()), 1, 64, 0);
        mob.m_21153_(0.05f);
        p.attack(mob);
        return mob;
    }

    @Test
    void robeOrnamentAddsItsMaterialsStats() {
        ServerPlayer p = world(true);
        assertTrue(wear(p, "robe_ornament", "goety:dark_ingot"));
        assertEquals(6, p.getAttributeValue(Attributes.f_22284_));
        assertEquals(3, p.getAttributeValue(Attributes.f_22285_));
        assertEquals(1, attr(p, "goety:spell_potency"));
        assertEquals(0.25, attr(p, "goety:cooldown_discount"));
    }

    @Test
    void noStatsInAnotherSlotForAnUnlistedItemOrOutsideOrthodoxMode() {
        ServerPlayer p = world(true);
        // An item in the charm slot gives no ornament stats. The slot refuses the unlisted totem
        // outright, so the reading stays 0.
        assertTrue(wear(p, "charm", "noarmor:totem_of_otherdying"));
        assertFalse(wear(p, "robe_ornament", "goety:totem_of_roots"));
        assertEquals(0, p.getAttributeValue(Attributes.f_22284_));
        // world(false) skips the Orthodox Mode click. The slot still accepts dark_ingot there but
        // grants nothing.
        ServerPlayer classic = world(false);
        assertTrue(wear(classic, "robe_ornament", "goety:dark_ingot"));
        assertEquals(0, classic.getAttributeValue(Attributes.f_22284_));
    }

    @Test
    void killsGiveTheirMaterialsBonuses() {
        ServerPlayer p = world(true);
        wear(p, "robe_ornament", "goety:cursed_ingot");
        kill(p, EntityType.ZOMBIE);
        // Souls add up across the kills. The cursed-ingot zombie gives 1, so the pale steel
        // pillager kill must add 5 to reach 6.
        assertEquals(1, SEHelper.getSoulAmountInt(p));
        wear(p, "robe_ornament", "goety:pale_steel_ingot");
        kill(p, EntityType.PILLAGER);
        assertEquals(6, SEHelper.getSoulAmountInt(p));
        wear(p, "robe_ornament", "goety:philosophers_stone");
        kill(p, EntityType.ZOMBIE);
        // Equipping over slot 0 swaps the active material. A philosopher's stone kill then gives
        // Soul Recovery at amplifier 2 for 100 ticks.
        assertEquals(2, p.getEffect(ModEffects.SOUL_RECOVERY.get()).getAmplifier());
        assertEquals(100, p.getEffect(ModEffects.SOUL_RECOVERY.get()).getDuration());
    }

    @Test
    void hurtEffectsReachTargetsAttackersAndVoidEchoOwners() {
        ServerPlayer p = world(true);
        wear(p, "robe_ornament", "goety:withered_manuscript");
        // This zombie gets no m_21153_ call, so it survives the attack and still carries the
        // manuscript's effect.
        Mob zombie = spawn(EntityType.ZOMBIE.m_20615_(p.m_9236_()), 1, 64, 0);
        p.attack(zombie);
        assertEquals(100, zombie.getEffect(MobEffects.f_19615_).getDuration());
        wear(p, "robe_ornament", "goety:fell_blade");
        // The zombie is both the direct and the causing entity, so the fell blade's busted effect
        // can be put on the attacker.
        p.m_6469_(new DamageSource(zombie, zombie), 1);
        assertNotNull(zombie.getEffect(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("goety:busted"))));
        wear(p, "robe_ornament", "goety:void_echo");
        p.m_21153_(10);
        // Two separate blastlings owned by p make up the damage source. Starting from 10, the
        // owner must read 11.5 after the servant's 10-point hit, which means 1.5 is given back.
        zombie.m_6469_(new DamageSource(servant(p, "goety:blastling_servant"), servant(p, "goety:blastling_servant")), 10);
        assertEquals(11.5f, p.m_21223_(), 1e-4);
    }

    @Test
    void ticksAndJoiningServantsGetTheirEffects() {
        ServerPlayer p = world(true);
        wear(p, "robe_ornament", "goety:dark_ingot");
        // 100 ticks let the dark-ingot tick effect reach the player. A servant added afterwards
        // must get f_19616_ at amplifier 4 as it joins.
        tick(100);
        assertNotNull(p.getEffect(MobEffects.f_19605_));
        assertEquals(4, servant(p, "goety:zombie_servant").getEffect(MobEffects.f_19616_).getAmplifier());
        wear(p, "robe_ornament", "goety:heart_of_the_night");
        assertEquals(1, servant(p, "goety:zombie_servant").getEffect(MobEffects.f_19600_).getAmplifier());
        // Both servant types come from the same helper, but they are registered with different
        // MobType values, and only the zombie servant gets heart_of_the_night's effect.
        assertNull(servant(p, "goety:blastling_servant").getEffect(MobEffects.f_19600_));
    }

    @Test
    void voidEchoSummonsFiveBlastlingsAtHalfHealthAtMostEvery600Ticks() {
        ServerPlayer p = world(true);
        wear(p, "robe_ornament", "goety:void_echo");
        // In the reading from m_21223_, 10 is half health, which is the state the test name
        // requires for summons.
        p.m_21153_(10);
        tick(600);
        assertEquals(5, blastlings(p));
        tick(599);
        assertEquals(5, blastlings(p));
        tick(1);
        // The counts run 5 after 600 ticks, still 5 after 1199 and 10 after 1200, so batches of
        // five come 600 ticks apart.
        assertEquals(10, blastlings(p));
        // setPending(true) followed by openWorld makes an orthodox world without going through the
        // screen.
        OrthodoxModeTracker.setPending(true);
        mc().openWorld(new java.util.HashMap<>());
        p = (ServerPlayer) mc().player;
        wear(p, "robe_ornament", "goety:void_echo");
        p.m_21153_(10);
        // In the fresh world a single tick is enough to summon, so the previous world's cooldown
        // must not carry over.
        tick(1);
        assertEquals(5, blastlings(p));
    }

    static long blastlings(ServerPlayer p) {
        var type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("goety:blastling_servant"));
        // Compares the exact entity type, so the test's other mobs near the player are not
        // counted.
        return p.m_9236_().m_45976_(Mob.class, p.m_20191_().m_82400_(5)).stream().filter(m -> m.m_6095_() == type).count();
    }

    @Test
    void masterOfOrnamentAddsOneSlotOncePerPlayer() {
        ServerPlayer p = world(true);
        p.setItemInHand(MAIN_HAND, stack("noarmor:master_of_ornament"));
        p.useItem(MAIN_HAND);
        // The first use raises robe_ornament to 2 slots and the held stack ends up empty. The
        // second use keeps 2 slots and leaves the stack in hand, so the bonus is given once per
        // player.
        assertEquals(2, curios(p).getCurios().get("robe_ornament").getSlots());
        assertTrue(p.m_21205_().m_41619_());
        p.setItemInHand(MAIN_HAND, stack("noarmor:master_of_ornament"));
        p.useItem(MAIN_HAND);
        assertEquals(2, curios(p).getCurios().get("robe_ornament").getSlots());
        assertFalse(p.m_21205_().m_41619_());
    }
}
