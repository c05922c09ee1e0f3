/*
 * Covers Orthodox Mode from the Create World toggle through to gameplay. It checks that the toggle
 * sticks to the world across a save and reload, that armor is refused on use and worn armor is
 * taken off into the inventory (or dropped when the inventory is full), and that fists do five
 * percent while other sources hit in full. It also checks the one-time starter kit on first
 * orthodox login, its suppression for players with the craft_dark_wand advancement, and that a
 * world with the mode off behaves normally. The last test measures Soul Recovery's soul payouts on
 * their own.
 */
package com.example.noarmor;

import static com.example.noarmor.Game.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.utils.SEHelper;
import com.example.noarmor.effect.ModEffects;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class OrthodoxModeTest {
    @Test
    void createWorldButtonChoosesOrthodoxModeAndTheWorldKeepsIt() {
        mc().m_91152_(new CreateWorldScreen());
        // The toggle is expected to be the screen's second child, at (165, 175). Game.world clicks
        // it at (240, 185), inside its bounds.
        Button button = (Button) mc().screen.children().get(1);
        assertEquals(165, button.getX());
        assertEquals(175, button.getY());
        assertEquals("Orthodox Mode: OFF", button.getMessage().getString());
        click(240, 185);
        assertEquals("Orthodox Mode: ON", button.getMessage().getString());
        click(240, 185);
        assertEquals("Orthodox Mode: OFF", button.getMessage().getString());
        // Three clicks leave it ON. (160, 252) is the create button that Game.world also presses.
        click(240, 185);
        click(160, 252);
        assertTrue(OrthodoxModeTracker.isEnabled(mc().player.m_9236_()));
        // Saving and then reopening the same files makes the flag come back from disk rather than
        // from the running world.
        mc().server.saveAll();
        mc().openWorld(mc().server.files);
        assertTrue(OrthodoxModeTracker.isEnabled(mc().player.m_9236_()));
    }

    @Test
    void orthodoxWorldRefusesArmorAndTakesWornArmorOff() {
        ServerPlayer p = world(true);
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_CHESTPLATE));
        p.useItem(MAIN_HAND);
        // The use is blocked, so index 2 of f_35975_ stays empty.
        assertTrue(p.m_150109_().f_35975_.get(2).m_41619_());
        // Writing the stack straight into the slot gets past the use check. Emptying the hand next
        // means the final count of 1 can only come from the chestplate taken off.
        p.m_150109_().f_35975_.set(2, p.m_21205_());
        p.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        tick(10);
        assertTrue(p.m_150109_().f_35975_.get(2).m_41619_());
        assertEquals(1, count(p, "minecraft:iron_chestplate"));
    }

    @Test
    void wornArmorIsDroppedWhenTheInventoryIsFull() {
        ServerPlayer p = world(true);
        // With all 36 entries of f_35974_ filled, the chestplate has nowhere to go and must turn
        // up as an ItemEntity in the player's box.
        for (int i = 0; i < 36; i++) p.m_150109_().f_35974_.set(i, new ItemStack(Items.WOODEN_SHOVEL));
        p.m_150109_().f_35975_.set(2, new ItemStack(Items.IRON_CHESTPLATE));
        tick(10);
        assertEquals(0, count(p, "minecraft:iron_chestplate"));
        assertTrue(p.m_9236_().m_45976_(ItemEntity.class, p.m_20191_()).stream()
                .anyMatch(e -> e.m_32055_().m_41720_() == Items.IRON_CHESTPLATE));
    }

    @Test
    void playersFistsDoFivePercentButProjectilesFullDamage() {
        ServerPlayer p = world(true);
        Mob zombie = spawn(EntityType.ZOMBIE.m_20615_(p.m_9236_()), 1, 64, 0);
        p.attack(zombie);
        // The same attack with the mode off leaves 19 (worldLeftOffChangesNothing). Here it costs
        // 0.05, which is five percent of that one point.
        assertEquals(19.95f, zombie.m_21223_(), 1e-4);
        // The direct entity is an ITEM-type entity with p as the cause, so this is not a fist hit,
        // and 19.95 - 4 = 15.95 shows the full 4 landed.
        zombie.m_6469_(new DamageSource(new Entity(EntityType.ITEM, p.m_9236_()), p), 4);
        assertEquals(15.95f, zombie.m_21223_(), 1e-4);
    }

    @Test
    void firstOrthodoxLoginGivesTheKitOnce() {
        ServerPlayer p = world(true);
        // The kit is one of each of the three items, plus Soul Recovery at amplifier 1 for 2000
        // ticks.
        for (String id : new String[] {"goety:totem_of_roots", "goety:dark_wand", "goety:soul_bolt_focus"}) assertEquals(1, count(p, id));
        MobEffectInstance recovery = p.getEffect(ModEffects.SOUL_RECOVERY.get());
        assertEquals(1, recovery.getAmplifier());
        assertEquals(2000, recovery.getDuration());
        mc().server.saveAll();
        mc().openWorld(mc().server.files);
        // mc().user has not changed, so the reopened world logs the same name in, and it must not
        // receive a second dark wand.
        assertEquals(0, count(mc().player, "goety:dark_wand"));
    }

    @Test
    void noKitForAPlayerWhoHasCraftedTheDarkWand() {
        ServerPlayer p = world(false);
        // Awards the goety/craft_dark_wand advancement while the world is still normal.
        p.m_8960_().award(p.f_8924_.m_129889_().m_136041_(new ResourceLocation("goety", "goety/craft_dark_wand")));
        mc().m_91152_(new CreateWorldScreen());
        // Only the toggle is clicked, not create, yet the next login is expected to find the mode
        // on. The advancement then keeps the kit away.
        click(240, 185);
        ServerPlayer again = mc().server.login(mc().user);
        assertTrue(OrthodoxModeTracker.isEnabled(again.m_9236_()));
        assertEquals(0, count(again, "goety:dark_wand"));
    }

    @Test
    void worldLeftOffChangesNothing() {
        ServerPlayer p = world(false);
        assertEquals(0, count(p, "goety:dark_wand"));
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_CHESTPLATE));
        p.useItem(MAIN_HAND);
        tick(10);
        assertFalse(p.m_150109_().f_35975_.get(2).m_41619_());
        Mob zombie = spawn(EntityType.ZOMBIE.m_20615_(p.m_9236_()), 1, 64, 0);
        p.attack(zombie);
        assertEquals(19, zombie.m_21223_(), 1e-4);
    }

    @Test
    void soulRecoveryGivesAmplifierPlusOneSoulsEvery20ShiftedTicks() {
        ServerPlayer p = world(false);
        p.m_7292_(new MobEffectInstance(ModEffects.SOUL_RECOVERY.get(), 100, 0));
        tick(20);
        // At amplifier 0, the first 20 ticks give 1 soul.
        assertEquals(1, SEHelper.getSoulAmountInt(p));
        p.m_7292_(new MobEffectInstance(ModEffects.SOUL_RECOVERY.get(), 100, 1));
        // After re-applying at amplifier 1, 20 more ticks must add 4. At amplifier + 1 = 2 souls a
        // payout, that is two payouts inside this window.
        tick(20);
        assertEquals(5, SEHelper.getSoulAmountInt(p));
    }
}
