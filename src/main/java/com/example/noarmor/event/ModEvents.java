/*
 * Enforces armor-free play while OrthodoxModeTracker reports the mode enabled: it cancels armor
 * right-clicks, cuts direct player hits to 5%, and strips worn armor every 10 ticks. On login it
 * applies any pending mode state, then gives starter items once per player. Summon horns skip the
 * death drops, are held in a static map keyed by player name, and come back in the clone event
 * after respawn.
 */
package com.example.noarmor.event;

import com.example.noarmor.OrthodoxModeTracker;
import com.example.noarmor.effect.ModEffects;
import com.example.noarmor.item.SummonHornItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEvents {

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // The mode is checked on the clicking player's level; any ArmorItem right-click is
        // cancelled.
        if (!OrthodoxModeTracker.isEnabled(event.getEntity().m_9236_())) return;
        ItemStack stack = event.getItemStack();
        if (stack.m_41720_() instanceof ArmorItem) {
            event.setCanceled(true);
        }
    }

    // Direct melee hits from players deal only 5% damage
    @SubscribeEvent
    public void onPlayerAttack(LivingHurtEvent event) {
        // The mode is checked on the victim's level. Direct means the direct source entity is the
        // credited player, so projectiles keep full damage; 20 damage becomes 1.
        if (!OrthodoxModeTracker.isEnabled(event.getEntity().m_9236_())) return;
        if (event.getSource().m_7639_() instanceof Player
                && event.getSource().m_7640_() == event.getSource().m_7639_()) {
            event.setAmount(event.getAmount() * 0.05f);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Runs every 10 ticks of the player's own tick counter, not every tick.
        if (event.player.f_19797_ % 10 != 0) return;

        Player player = event.player;
        if (!OrthodoxModeTracker.isEnabled(player.m_9236_())) return;

        // Move any worn armor back into the inventory, dropping it if full
        Inventory inv = player.m_150109_();
        boolean changed = false;
        for (int i = 0; i < inv.f_35975_.size(); i++) {
            ItemStack armorStack = inv.f_35975_.get(i);
            if (!armorStack.m_41619_()) {
                // Copies are passed so the add and the fallback drop each work on their own stack;
                // the slot is emptied whether the item went to the inventory or was dropped.
                if (!inv.m_36054_(armorStack.m_41777_())) {
                    player.m_36176_(armorStack.m_41777_(), false);
                }
                inv.f_35975_.set(i, ItemStack.f_41583_);
                changed = true;
            }
        }
        if (changed) {
            // The menu update is sent only when at least one armor slot was emptied.
            player.f_36095_.m_38946_();
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        // A pending state is written to this player's level and then cleared, so only the first
        // login after it was set applies it.
        if (OrthodoxModeTracker.hasPending()) {
            OrthodoxModeTracker.setEnabled(player.m_9236_(),
                    OrthodoxModeTracker.getPending());
            OrthodoxModeTracker.clear();
        }

        if (!OrthodoxModeTracker.isEnabled(player.m_9236_())) return;

        if (player instanceof ServerPlayer) {
            ServerPlayer sp = (ServerPlayer) player;
            var adv = sp.f_8924_.m_129889_().m_136041_(
                    new ResourceLocation("goety", "goety/craft_dark_wand"));
            // Players whose progress on goety:goety/craft_dark_wand reports m_8193_ get no starter
            // items.
            if (adv != null && sp.m_8960_().m_135996_(adv).m_8193_()) return;
        }

        if (player.getPersistentData().m_128471_("noarmor:starter_items_given")) return;
        // The flag is set before the items are given, so a later login never gives them twice.
        player.getPersistentData().m_128379_("noarmor:starter_items_given", true);

        giveItem(player, "goety:totem_of_roots");
        giveItem(player, "goety:dark_wand");
        giveItem(player, "goety:soul_bolt_focus");

        // Amplifier 1 for 2000 ticks means 2 souls every 10 ticks.
        player.m_7292_(new MobEffectInstance(
                ModEffects.SOUL_RECOVERY.get(), 2000, 1, false, false, true));
    }

    private void giveItem(Player player, String itemId) {
        // Unknown ids are skipped; items that don't fit in the inventory are dropped.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        if (item != null) {
            ItemStack stack = new ItemStack(item);
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
    }

    // Summon horns are kept through death and returned on respawn
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        // Summon horns are copied out of the player's drops and removed so that they never land in
        // the world.
        if (!(event.getEntity() instanceof Player player)) return;
        List<ItemStack> horns = new ArrayList<>();
        Iterator<ItemEntity> it = event.getDrops().iterator();
        while (it.hasNext()) {
            ItemEntity itemEntity = it.next();
            ItemStack stack = itemEntity.m_32055_();
            if (stack.m_41720_() instanceof SummonHornItem) {
                horns.add(stack.m_41777_());
                it.remove();
            }
        }
        if (!horns.isEmpty()) {
            // The entry is keyed by the text of the player's m_7755_ name, not a UUID; a later
            // death under the same name with horns replaces it.
            deathSavedHorns.put(player.m_7755_().getString(), horns);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Only clones caused by death return horns.
        if (!event.isWasDeath()) return;
        // remove makes the return happen once; each horn goes to the inventory or is dropped when
        // there is no room.
        List<ItemStack> horns = deathSavedHorns.remove(event.getEntity().m_7755_().getString());
        if (horns != null) {
            for (ItemStack horn : horns) {
                if (!event.getEntity().m_150109_().m_36054_(horn)) {
                    event.getEntity().m_36176_(horn, false);
                }
            }
        }
    }

    /**
     * Holds the saved horns between the drops event and the clone event. It is static, so it is
     * shared by all players and levels.
     */
    private static final Map<String, List<ItemStack>> deathSavedHorns = new HashMap<>();
}
