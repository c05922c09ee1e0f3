/*
 * Stores a player's own mobs as NBT snapshots inside a horn item's tag, spread over seven numbered
 * layers that each have their own capacity, and spawns them again near the player. Left-clicking
 * an owned mob copies it into the current layer and removes it from the world. Right-clicking
 * moves to the next layer, and sneak-right-click starts an 80-tick charge that toggles the
 * "RaidActive" flag and calls PlayerRaidManager. The static helpers read, release, spawn and clear
 * stored entries, and the network handler calls releaseServant for client requests.
 */
package com.example.noarmor.item;

import com.Polarice3.Goety.api.entities.IOwned;
import com.Polarice3.Goety.api.entities.ally.IServant;
import com.Polarice3.Goety.utils.BlockFinder;
import com.Polarice3.Goety.utils.MobUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SummonHornItem extends Item {

    /**
     * LAYERS must equal the length of CAPACITIES, because setCurrentLayer wraps by LAYERS and
     * capacity lookups index CAPACITIES by that layer.
     */
    public static final int   LAYERS    = 7;
    /** Capacity for each layer (index = layer number). */
    public static final int[] CAPACITIES = {4, 6, 8, 8, 16, 24, 24};
    /** Charge time in ticks (20 tick = 1 second). */
    public static final int   CHARGE_TICKS = 80;

    public SummonHornItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    // ─── Layer tag helpers ───────────────────────────────────────────────────

    public static int getCurrentLayer(ItemStack stack) {
        // This reads the stored integer with no range check, so any value in the tag must come
        // from setCurrentLayer, or CAPACITIES lookups can go out of bounds.
        return stack.m_41784_().m_128451_("CurrentLayer");
    }

    public static void setCurrentLayer(ItemStack stack, int layer) {
        // floorMod keeps the stored layer in 0..6 in both directions: 7 becomes 0 and -1 becomes
        // 6.
        stack.m_41784_().m_128405_("CurrentLayer", Math.floorMod(layer, LAYERS));
    }

    /** Returns the CompoundTag for a given layer index. */
    public static CompoundTag getLayerTag(ItemStack stack, int layer) {
        // Layer tags are keyed "Layer_0" to "Layer_6"; putServantInHorn, releaseServant and
        // clearLayer build the same key.
        return stack.m_41784_().m_128469_("Layer_" + layer);
    }

    /**
     * Returns a list of all "Servant_N" keys that exist in the given layer tag.
     * Keys are present if and only if a servant has been stored there.
     */
    public static List<String> getServantKeys(ItemStack stack, int layer) {
        List<String> keys = new ArrayList<>();
        CompoundTag lt = getLayerTag(stack, layer);
        // Only keys with the "Servant_" prefix count, so any other key in a layer tag does not use
        // up capacity.
        for (String key : lt.m_128431_()) {
            if (key.startsWith("Servant_")) keys.add(key);
        }
        return keys;
    }

    /**
     * Returns the display name of a servant stored in a layer tag under {@code nbtKey}.
     * Shows the custom name if set, otherwise the entity type name.
     */
    public static String getServantDisplayName(ItemStack stack, int layer, String nbtKey) {
        CompoundTag st = getLayerTag(stack, layer).m_128469_(nbtKey);
        // A stored custom name is JSON text, so it is parsed back into a component before its
        // plain string is taken.
        if (st.m_128441_("CustomName")) {
            return Component.Serializer.m_130701_(st.m_128461_("CustomName")).getString();
        }
        // Fall back to entity type
        var type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(st.m_128461_("ServantType")));
        // If the type id is not registered, the raw id string is shown instead.
        return type != null ? type.m_20676_().getString() : st.m_128461_("ServantType");
    }

    // ─── Server-side: left-click a mob to store it ──────────────────────────

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Storing only runs on the server; returning false on the client leaves the normal click
        // handling alone.
        if (player.m_9236_().f_46443_) return false; // client side

        if (!(entity instanceof Mob mob) || !mob.m_6084_()) return false;

        // Must be owned by this player
        var owner = MobUtil.getOwner(mob);
        // This is a reference comparison, so mobs with no owner or another owner are refused, and
        // the click goes on as a normal attack.
        if (owner != player) return false;

        int layer = getCurrentLayer(stack);
        // Capacity comes from the current layer, so layer 0 refuses a fifth servant and layer 4
        // refuses a seventeenth.
        if (getServantKeys(stack, layer).size() >= CAPACITIES[layer]) {
            player.m_5661_(Component.m_237115_("message.noarmor.horn_layer_full"), true);
            return false;
        }

        // The snapshot is taken before the mob is removed, while its state is still readable.
        putServantInHorn(stack, mob, layer);
        mob.m_146870_(); // removes the entity from the world
        // Returning true tells Forge the click was handled, so the stored mob is not also
        // attacked.
        return true;
    }

    /**
     * Builds one servant compound (registry type id, health, flags, scoreboard tags, Forge
     * persistent data, the full entity save and a JSON custom name) and files it under the lowest
     * free Servant_N key of the layer.
     */
    private void putServantInHorn(ItemStack stack, Mob mob, int layer) {
        CompoundTag root = stack.m_41784_();
        String layerKey = "Layer_" + layer;
        CompoundTag layerTag = root.m_128469_(layerKey);

        CompoundTag servantTag = new CompoundTag();
        // Type
        var key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (key != null) servantTag.m_128359_("ServantType", key.toString());
        // NBT snapshot
        servantTag.m_128350_("Health", mob.m_21223_());
        servantTag.m_128379_("Invulnerable", mob.m_20147_());
        servantTag.m_128379_("Silent", mob.m_20067_());
        servantTag.m_128379_("NoGravity", mob.m_20068_());
        ListTag tags = new ListTag();
        // Each scoreboard tag is stored as a string entry, which matches the string type (8) that
        // the release code reads back.
        for (String t : mob.m_19880_()) tags.add(StringTag.m_129297_(t));
        servantTag.m_128365_("Tags", tags);
        servantTag.m_128365_("ForgeData", mob.getPersistentData().m_6426_());
        mob.m_7380_(servantTag); // vanilla save (includes attributes, effects, etc.)
        // Custom name
        if (mob.m_8077_()) {
            servantTag.m_128359_("CustomName", Component.Serializer.m_130703_(mob.m_7770_()));
        }

        // Find next free slot
        int idx = 0;
        while (layerTag.m_128441_("Servant_" + idx)) idx++;
        layerTag.m_128365_("Servant_" + idx, servantTag);
        // Writing the layer tag back under its key makes sure a layer that did not exist before is
        // stored on the item.
        root.m_128365_(layerKey, layerTag);
    }

    // ─── Server-side: right-click to switch layer ────────────────────────────

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_()) {
            // Sneak + right-click: start raid charge
            player.m_6672_(hand);
            // The sneak branch only begins using the item; the raid toggle happens when the use
            // completes.
            return InteractionResultHolder.m_19096_(stack);
        } else {
            // Normal right-click: cycle layer
            if (!level.f_46443_) {
                int current = getCurrentLayer(stack);
                // The layer goes up by one and wraps: from layer 6 it becomes 0, and the message
                // shows layer 1 with capacity 4, because the display is 1-based.
                setCurrentLayer(stack, current + 1);
                int next = getCurrentLayer(stack);
                player.m_5661_(
                        Component.m_237110_("message.noarmor.horn_layer", next + 1, CAPACITIES[next]),
                        true);
            }
            return InteractionResultHolder.m_19090_(stack);
        }
    }

    // ─── Charging logic ──────────────────────────────────────────────────────

    @Override
    public int m_8105_(ItemStack stack) {
        // Length of the charge in ticks, 80 ticks or 4 seconds; the countdown and the cancel check
        // both count down from it.
        return CHARGE_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
        // Show charge progress to the player
        if (entity instanceof ServerPlayer player) {
            // A message is sent only on whole-second boundaries, e.g. 60 remaining ticks shows 3.
            if (remainingUseTicks > 0 && remainingUseTicks % 20 == 0) {
                player.m_5661_(
                        Component.m_237110_("message.noarmor.horn_charging", remainingUseTicks / 20),
                        true);
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof ServerPlayer player)) return stack;
        // Toggle raid
        CompoundTag tag = stack.m_41784_();
        // The flag lives on the stack, so a finished charge turns the raid off if it is on and on
        // if it is off; when starting, the flag is set before PlayerRaidManager.start receives the
        // stack.
        if (tag.m_128471_("RaidActive")) {
            PlayerRaidManager.stop(player);
            tag.m_128379_("RaidActive", false);
        } else {
            tag.m_128379_("RaidActive", true);
            PlayerRaidManager.start(player, stack);
        }
        return stack;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingUseTicks) {
        if (!(entity instanceof ServerPlayer player)) return;
        // Charge was interrupted before completing
        if (remainingUseTicks > 0) {
            player.m_5661_(Component.m_237115_("message.noarmor.raid_cancelled"), true);
        }
    }

    // ─── Static helpers ─────────────────────────────────────────────────────

    /**
     * Spawns the servant stored under {@code nbtKey} in {@code layer} near the player
     * and removes it from the item.
     */
    public static void releaseServant(ServerPlayer player, ItemStack stack, int layer, String nbtKey) {
        // The layer and key can come straight from a client packet, so out-of-range layers and
        // keys without the "Servant_" prefix are ignored here.
        if (layer < 0 || layer >= LAYERS) return;
        if (nbtKey == null || !nbtKey.startsWith("Servant_")) return;
        CompoundTag root = stack.m_41784_();
        String layerKey = "Layer_" + layer;
        CompoundTag layerTag = root.m_128469_(layerKey);
        // The key must hold a compound; a missing key or one of another type is ignored.
        if (!layerTag.m_128425_(nbtKey, 10)) return; // 10 = compound tag type

        CompoundTag servantTag = layerTag.m_128469_(nbtKey);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(servantTag.m_128461_("ServantType")));
        if (type == null) return;

        ServerLevel sl = (ServerLevel) player.m_9236_();
        Entity entity = type.m_20615_(sl);
        // The stored entry is removed only after a Mob was actually created and added; an unknown
        // type or a non-Mob entity leaves it in the item.
        if (entity instanceof Mob mob) {
            if (servantTag.m_128441_("Health")) mob.m_21153_(servantTag.m_128457_("Health"));
            mob.m_20331_(servantTag.m_128471_("Invulnerable"));
            mob.m_20225_(servantTag.m_128471_("Silent"));
            mob.m_20242_(servantTag.m_128471_("NoGravity"));
            if (servantTag.m_128441_("Tags")) {
                ListTag storedTags = servantTag.m_128437_("Tags", 8); // 8 = string tag type
                for (Tag t : storedTags) mob.m_20049_(t.m_7916_());
            }
            if (servantTag.m_128441_("ForgeData")) {
                mob.getPersistentData().m_128391_(servantTag.m_128469_("ForgeData"));
            }
            mob.m_7378_(servantTag); // vanilla load
            if (servantTag.m_128441_("CustomName")) {
                mob.m_6593_(Component.Serializer.m_130701_(servantTag.m_128461_("CustomName")));
            }
            // The mob is first placed at the player's position, then BlockFinder.SummonRadius is
            // given the player's block position, the level and a radius of 3.
            mob.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            BlockFinder.SummonRadius(player.m_20183_(), mob, player.m_9236_(), 3);
            // Ownership and follow mode are set before the mob is added to the level, so it enters
            // the world already bound to the releasing player.
            if (mob instanceof IOwned owned) owned.setTrueOwner(player);
            if (mob instanceof IServant serv) serv.setFollowing();
            sl.m_7967_(mob);
            // The entry is removed and the layer is written back, which frees this Servant_N index
            // for the next store.
            layerTag.m_128473_(nbtKey);
            root.m_128365_(layerKey, layerTag);
        }
    }

    /**
     * Spawns all servants from {@code layer} near the player and returns how many were spawned.
     * The stored entries are left in the item.
     */
    public static int spawnAllFromLayer(ServerPlayer player, ItemStack stack, int layer) {
        CompoundTag root = stack.m_41784_();
        String layerKey = "Layer_" + layer;
        CompoundTag layerTag = root.m_128469_(layerKey);
        // Keys are collected before the loop, so the spawn loop never iterates over the layer tag
        // directly.
        List<String> keys = new ArrayList<>();
        for (String key : layerTag.m_128431_()) {
            if (key.startsWith("Servant_")) keys.add(key);
        }

        ServerLevel sl = (ServerLevel) player.m_9236_();
        int spawned = 0;
        for (String nbtKey : keys) {
            CompoundTag servantTag = layerTag.m_128469_(nbtKey);
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(servantTag.m_128461_("ServantType")));
            // Entries with unknown types are skipped and not counted, so the result can be lower
            // than the number of stored entries.
            if (type == null) continue;

            Entity entity = type.m_20615_(sl);
            if (entity instanceof Mob mob) {
                if (servantTag.m_128441_("Health")) mob.m_21153_(servantTag.m_128457_("Health"));
                mob.m_20331_(servantTag.m_128471_("Invulnerable"));
                mob.m_20225_(servantTag.m_128471_("Silent"));
                mob.m_20242_(servantTag.m_128471_("NoGravity"));
                if (servantTag.m_128441_("Tags")) {
                    ListTag storedTags = servantTag.m_128437_("Tags", 8); // 8 = string tag type
                    for (Tag t : storedTags) mob.m_20049_(t.m_7916_());
                }
                if (servantTag.m_128441_("ForgeData")) {
                    mob.getPersistentData().m_128391_(servantTag.m_128469_("ForgeData"));
                }
                mob.m_7378_(servantTag); // vanilla load
                if (servantTag.m_128441_("CustomName")) {
                    mob.m_6593_(Component.Serializer.m_130701_(servantTag.m_128461_("CustomName")));
                }
                mob.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                BlockFinder.SummonRadius(player.m_20183_(), mob, player.m_9236_(), 3);
                if (mob instanceof IOwned owned) owned.setTrueOwner(player);
                if (mob instanceof IServant serv) serv.setFollowing();
                sl.m_7967_(mob);
                // Only entities that are Mobs are added and counted.
                spawned++;
            }
        }
        return spawned;
    }

    /** Replaces the given layer with an empty tag. */
    public static void clearLayer(ItemStack stack, int layer) {
        // After clearing, the layer reports no keys and slot numbering starts again at Servant_0.
        stack.m_41784_().m_128365_("Layer_" + layer, new CompoundTag());
    }
}
