/*
 * Gives Goety-based bonuses to items worn in the robe_ornament Curios slot, but only while
 * OrthodoxModeTracker reports the mode enabled for the relevant level. Stat bonuses come from the
 * MATERIALS table through Curios attribute events. Kill, hurt, tick and join events read the worn
 * item ids through getEquippedMaterials and switch on them on their own, apart from the table. The
 * shared state is the material table, which is filled once in the static block, and the per-player
 * blastling cooldown map. Every item effect works per worn stack, so a duplicated item can act
 * more than once.
 */
package com.example.noarmor.event;

import com.Polarice3.Goety.api.entities.IOwned;
import com.Polarice3.Goety.utils.SEHelper;
import com.example.noarmor.OrthodoxModeTracker;
import com.example.noarmor.effect.ModEffects;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;

public class CuriosEventHandler {

    /**
     * Only curios in this slot id count, both for attribute modifiers and for the
     * equipped-material lists that the other handlers use.
     */
    private static final String SLOT = "robe_ornament";
    /**
     * These ids are resolved against the attribute registry each time a modifier is built; any id
     * that is not registered is skipped there, not reported.
     */
    private static final ResourceLocation SPELL_POTENCY = rl("goety", "spell_potency");
    private static final ResourceLocation SPELL_DURATION = rl("goety", "spell_duration");
    private static final ResourceLocation SPELL_RANGE = rl("goety", "spell_range");
    private static final ResourceLocation SPELL_RADIUS = rl("goety", "spell_radius");
    private static final ResourceLocation COOLDOWN_DISCOUNT = rl("goety", "cooldown_discount");
    private static final ResourceLocation SOUL_DISCOUNT = rl("goety", "soul_discount");

    private static ResourceLocation rl(String ns, String path) { return new ResourceLocation(ns, path); }
    /**
     * Name-based UUIDs are deterministic, so a seed such as "dark_ingot_armor" yields the same
     * modifier id on every call and after every restart.
     */
    private static UUID uuid(String seed) {
        return UUID.nameUUIDFromBytes(("noarmor_robe_" + seed).getBytes());
    }

    /**
     * Keyed by full registry id such as "goety:dark_ingot"; LinkedHashMap keeps the order of the
     * register calls below, and only ids present here receive stat modifiers.
     */
    private static final Map<String, Material> MATERIALS = new LinkedHashMap<>();

    /**
     * armor and toughness are flat additive amounts; extraAttrs maps attribute ids to additive
     * amounts; itemId repeats the map key.
     */
    private record Material(String itemId, float armor, float toughness,
            Map<ResourceLocation, Double> extraAttrs) {}

    /**
     * A second call with the same id replaces the earlier entry, because put overwrites.
     */
    private static void register(String id, float armor, float toughness,
            Map<ResourceLocation, Double> extraAttrs) {
        MATERIALS.put(id, new Material(id, armor, toughness, extraAttrs));
    }

    static {
        // Each row is (armor, toughness, extra attributes); for example dark_ingot adds 6 armor, 3
        // toughness, 1.0 spell potency and 0.25 cooldown discount. Map.of builds immutable maps
        // and rejects duplicate keys.
        register("goety:cursed_ingot",            2f, 2f, Map.of());
        register("goety:pale_steel_ingot",        2.5f, 1.5f, Map.of());
        register("goety:dark_ingot",              6f, 3f,
                 Map.of(SPELL_POTENCY, 1.0, COOLDOWN_DISCOUNT, 0.25));
        register("goety:magic_emerald",           2.5f, 1f, Map.of(SPELL_POTENCY, 1.0));
        register("goety:soul_emerald",             3f, 2f, Map.of(SPELL_POTENCY, 1.0));
        register("goety:withered_manuscript",      1f, 2.5f,
                 Map.of(SPELL_POTENCY, 2.0, SPELL_DURATION, 1.0, SPELL_RANGE, 1.0));
        register("goety:soul_ruby",               4f, 2.5f,
                 Map.of(SPELL_POTENCY, 2.0, SPELL_RANGE, 1.0));
        register("goety:shadow_essence",          1f, 3f, Map.of(COOLDOWN_DISCOUNT, 0.25));
        register("goety:void_echo",               4f, 3.5f,
                 Map.of(COOLDOWN_DISCOUNT, 0.5, SPELL_POTENCY, 2.0, SPELL_RADIUS, 2.0));
        register("goety:jade",                    2.5f, 1.5f, Map.of(SPELL_POTENCY, 1.0));
        register("goety:savage_tooth",             2f, 1.5f,
                 Map.of(SPELL_RANGE, 1.0, SPELL_RADIUS, 2.0));
        register("goety:raging_matter",           0.5f, 4.5f, Map.of());
        register("goety:ice_cube",                0.5f, 1f, Map.of(COOLDOWN_DISCOUNT, 0.25));
        register("goety:fell_blade",              2.5f, 2.5f,
                 Map.of(COOLDOWN_DISCOUNT, 0.25, SOUL_DISCOUNT, 0.5));
        register("goety:void_shard",              2.5f, 2.5f,
                 Map.of(COOLDOWN_DISCOUNT, 0.25, SPELL_POTENCY, 1.0, SPELL_RADIUS, 1.0));
        register("goety:philosophers_stone",      8f, 4f,
                 Map.of(SPELL_POTENCY, 2.0, COOLDOWN_DISCOUNT, 0.5));
        register("goety:heart_of_the_night",      3.5f, 2.5f,
                 Map.of(SPELL_POTENCY, 1.0, COOLDOWN_DISCOUNT, 0.25));
    }

    @SubscribeEvent
    public void onCurioAttributeModifier(CurioAttributeModifierEvent event) {
        // Items in other slots are ignored, even when their id is in MATERIALS.
        if (!SLOT.equals(event.getSlotContext().identifier())) return;
        LivingEntity entity = event.getSlotContext().entity();
        if (entity == null) return;
        // With the mode off the item contributes no modifiers at all.
        if (!OrthodoxModeTracker.isEnabled(entity.m_9236_())) return;

        String itemKey = itemKey(event.getItemStack());
        Material mat = MATERIALS.get(itemKey);
        // Unknown or unlisted items, including stacks with no registry key, get nothing.
        if (mat == null) return;
        // The namespace is stripped to form the UUID seeds: "goety:void_echo" becomes "void_echo",
        // which gives seeds "void_echo_armor", "void_echo_tough" and "void_echo_spell_potency".
        String mn = itemKey.replace("goety:", "");

        event.addModifier(Attributes.f_22284_, new AttributeModifier(
                uuid(mn + "_armor"), "Robe armor", mat.armor,
                AttributeModifier.Operation.ADDITION));
        // Every registered row has positive toughness, so this runs for each of them; a row with
        // zero toughness would skip the modifier.
        if (mat.toughness > 0) {
            event.addModifier(Attributes.f_22285_, new AttributeModifier(
                    uuid(mn + "_tough"), "Robe toughness", mat.toughness,
                    AttributeModifier.Operation.ADDITION));
        }
        for (var e : mat.extraAttrs.entrySet()) {
            // The lookup returns null when Goety has not registered the attribute, and that bonus
            // is then dropped.
            Attribute attr = ForgeRegistries.ATTRIBUTES.getValue(e.getKey());
            if (attr != null) {
                // The seed includes the attribute path, so each attribute on a material gets its
                // own modifier id; void_echo's three extras yield three distinct UUIDs.
                event.addModifier(attr, new AttributeModifier(
                        uuid(mn + "_" + e.getKey().m_135815_()),
                        "Robe " + e.getKey().m_135815_(),
                        e.getValue(), AttributeModifier.Operation.ADDITION));
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Only kills credited to a player through the source's m_7639_ entity count; mode and
        // equipment are checked on that player's level.
        Entity killer = event.getSource().m_7639_();
        if (!(killer instanceof Player)) return;
        Player player = (Player) killer;
        if (!OrthodoxModeTracker.isEnabled(player.m_9236_())) return;
        List<String> mats = getEquippedMaterials(player);
        if (mats.isEmpty()) return;
        LivingEntity victim = event.getEntity();

        // The loop runs once per worn stack, so two cursed ingots give 2 souls per qualifying
        // kill; ids absent from the switch do nothing.
        for (String mat : mats) {
            String name = mat.replace("goety:", "");
            switch (name) {
                case "cursed_ingot":
                    // Grants 1 soul only when the victim's mob type is MobType.f_21641_.
                    if (victim.m_6336_() == MobType.f_21641_)
                        SEHelper.increaseSouls(player, 1);
                    break;
                case "pale_steel_ingot":
                    if (victim instanceof Raider)
                        SEHelper.increaseSouls(player, 5);
                    break;
                case "dark_ingot":
                    // Level 2 for 100 ticks means amplifier 1, which gives 2 souls every 10 ticks
                    // of the effect's remaining duration.
                    applySoulRecovery(player, 2, 100);
                    break;
                case "soul_ruby":
                    // This is a shorter 60-tick recovery plus one 0.5 roll; on success the
                    // player's m_5634_ is called with 2.0.
                    applySoulRecovery(player, 2, 60);
                    if (player.m_217043_().m_188501_() < 0.5f)
                        player.m_5634_(2.0f);
                    break;
                case "shadow_essence":
                    // Level 1 gives amplifier 0, so 1 soul every 20 ticks.
                    applySoulRecovery(player, 1, 100);
                    break;
                case "philosophers_stone":
                    // Level 3 gives amplifier 2, so 3 souls every 5 ticks.
                    applySoulRecovery(player, 3, 100);
                    break;
            }
        }
    }

    /**
     * Three independent blocks run in order. A return inside any of them exits the whole handler
     * and skips the blocks after it.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // The check requires the direct source entity to be the same player as the credited one,
        // which excludes projectiles and other indirect damage.
        if (event.getSource().m_7639_() instanceof Player
                && event.getSource().m_7640_() == event.getSource().m_7639_()) {
            Player player = (Player) event.getSource().m_7639_();
            if (!OrthodoxModeTracker.isEnabled(player.m_9236_())) return;
            for (String mat : getEquippedMaterials(player)) {
                // Each worn manuscript applies MobEffects.f_19615_ for 100 ticks at amplifier 0 to
                // the hurt entity.
                if ("goety:withered_manuscript".equals(mat))
                    event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0));
            }
        }

        // This block runs when a player is hurt by any living attacker, and it punishes the
        // attacker.
        if (event.getEntity() instanceof Player player
                && event.getSource().m_7639_() instanceof LivingEntity attacker) {
            if (!OrthodoxModeTracker.isEnabled(player.m_9236_())) return;
            // A single roll is shared by all worn items, so two ice cubes still give a 10% chance
            // together rather than two separate rolls.
            float r = player.m_217043_().m_188501_();
            for (String mat : getEquippedMaterials(player)) {
                String name = mat.replace("goety:", "");
                switch (name) {
                    case "ice_cube":
                        if (r < 0.1f)
                            attacker.m_7292_(getGoetyEffect("freezing", 600, 0));
                        break;
                    case "fell_blade":
                        // Applied on every hit, with no roll.
                        attacker.m_7292_(getGoetyEffect("busted", 160, 0));
                        break;
                    case "philosophers_stone":
                        attacker.m_7292_(getGoetyEffect("gold_touched", 600, 0));
                        attacker.m_7292_(getGoetyEffect("sapped", 200, 0));
                        break;
                    case "heart_of_the_night":
                        attacker.m_7292_(getGoetyEffect("sapped", 600, 0));
                        attacker.m_7292_(getGoetyEffect("sun_allergy", 200, 0));
                        attacker.m_7292_(getGoetyEffect("cursed", 1200, 0));
                        break;
                }
            }
        }

        // Void servants heal their owner for part of the damage they deal
        if (event.getSource().m_7639_() instanceof LivingEntity) {
            LivingEntity source = (LivingEntity) event.getSource().m_7639_();
            Player owner = getPlayerOwner(source);
            // Nothing happens when the owner's level has the f_46443_ flag set or when the mode is
            // off for the owner's level.
            if (owner == null || owner.m_9236_().f_46443_ || !OrthodoxModeTracker.isEnabled(owner.m_9236_())) return;
            if (getEquippedMaterials(owner).contains("goety:void_echo") && isVoidServant(source))
                owner.m_5634_(event.getAmount() * 0.15f);
        }
    }

    /**
     * Holds the last blastling spawn time per player UUID, as level game time; a player with no
     * entry reads as 0. The map is static and shared across levels.
     */
    private static final Map<UUID, Long> blastlingCooldowns = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work runs only in the END phase, so each player is handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (!OrthodoxModeTracker.isEnabled(player.m_9236_())) return;
        List<String> mats = getEquippedMaterials(player);
        if (mats.isEmpty()) return;

        // Every 100 ticks a 100-tick effect is applied, which keeps it topped up; the flags
        // (false, false, true) hide particles and keep the icon.
        if (player.f_19797_ % 100 == 0) {
            if (mats.contains("goety:dark_ingot"))
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19605_, 100, 0, false, false, true));
            // Applies the same effect and amplifier as dark_ingot, so wearing both gives no
            // stronger effect.
            if (mats.contains("goety:philosophers_stone"))
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19605_, 100, 0, false, false, true));
        }

        // At half health or below, summon blastlings at most once every 600 ticks
        if (mats.contains("goety:void_echo")) {
            // This is the health fraction; for example 8 / 20 = 0.4, which passes the half-health
            // test.
            float pct = player.m_21223_() / player.m_21233_();
            if (pct <= 0.5f) {
                long now = player.m_9236_().m_46467_();
                long last = blastlingCooldowns.getOrDefault(player.m_20148_(), 0L);
                // With no stored entry, last is 0, so no spawn happens before game time 600. If
                // the stored time is ahead of the level's time, the cooldown counts as expired.
                if (now - last >= 600 || now < last) {
                    // The timestamp is stored before spawning, so a spawn that fails still starts
                    // the 600-tick cooldown.
                    blastlingCooldowns.put(player.m_20148_(), now);
                    spawnBlastlings(player);
                }
            }
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Returns early when the level's m_5776_ flag is set.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity)) return;
        LivingEntity entity = (LivingEntity) event.getEntity();
        // Only entities whose IOwned true owner is a player go further.
        Player owner = getPlayerOwner(entity);
        if (owner == null) return;
        if (!OrthodoxModeTracker.isEnabled(owner.m_9236_())) return;
        List<String> mats = getEquippedMaterials(owner);
        // Effects are granted once, when the entity joins, based on what the owner wears at that
        // moment; changing equipment later does not change servants that already exist.
        if (mats.isEmpty()) return;

        if (mats.contains("goety:dark_ingot"))
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19616_, -1, 4, false, false, true));
        if (mats.contains("goety:philosophers_stone")) {
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19596_, -1, 0, false, false, true));
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19600_, -1, 0, false, false, true));
        }
        // This branch applies only to servants whose mob type is MobType.f_21641_.
        if (mats.contains("goety:heart_of_the_night")
                && entity.m_6336_() == MobType.f_21641_) {
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19600_, -1, 1, false, false, true));
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19606_, -1, 0, false, false, true));
        }
    }

    /**
     * Returns the registry id of each stack in the robe slot, duplicates included, or an empty
     * list when the player has no Curios inventory. Ids missing from MATERIALS are kept, and the
     * list from toList() is unmodifiable.
     */
    private static List<String> getEquippedMaterials(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.findCurios(SLOT))
                .orElse(List.of())
                .stream()
                .map(s -> itemKey(s.stack()))
                .filter(Objects::nonNull)
                .toList();
    }

    private static String itemKey(ItemStack stack) {
        // Returns null when the item has no registry key, so callers must handle null.
        var key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null ? key.toString() : null;
    }

    /**
     * Returns the IOwned true owner only when that owner is a Player; otherwise it returns null.
     */
    private static Player getPlayerOwner(Entity entity) {
        if (entity instanceof IOwned) {
            LivingEntity o = ((IOwned) entity).getTrueOwner();
            if (o instanceof Player) return (Player) o;
        }
        return null;
    }

    private static boolean isVoidServant(LivingEntity entity) {
        // Tests whether the entity's type is in the goety:enderling_servants entity-type tag.
        return entity.m_6095_().m_204039_(
                TagKey.m_203882_(Registries.f_256939_, rl("goety", "enderling_servants")));
    }

    private static MobEffectInstance getGoetyEffect(String name, int duration, int amp) {
        // Returns null when Goety has no effect registered under that name.
        MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(rl("goety", name));
        if (e == null) return null;
        return new MobEffectInstance(e, duration, amp);
    }

    private static void spawnBlastlings(Player player) {
        // Spawning happens only in a server level, and nothing is added when the blastling type is
        // not registered.
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        var type = ForgeRegistries.ENTITY_TYPES.getValue(rl("goety", "blastling_servant"));
        if (type == null) return;
        // Five attempts are made; Java's nextDouble gives [0, 1), so (r - 0.5) * 4 places each
        // blastling up to 2 blocks from the player on x and z, at the player's y.
        for (int i = 0; i < 5; i++) {
            double x = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 4;
            double y = player.m_20186_();
            double z = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 4;
            Entity e = type.m_20615_(level);
            // If the type builds an entity that is not living, that attempt adds nothing.
            if (e instanceof LivingEntity) {
                LivingEntity servant = (LivingEntity) e;
                // The yaw is random between 0 and 360, and the pitch is 0.
                servant.m_7678_(x, y, z, player.m_217043_().m_188501_() * 360, 0);
                if (servant instanceof IOwned)
                    ((IOwned) servant).setTrueOwner(player);
                level.m_7967_(servant);
            }
        }
    }

    private static void applySoulRecovery(Player player, int lvl, int ticks) {
        // lvl is 1-based and becomes amplifier lvl - 1; lvl 2 gives amplifier 1, which means 2
        // souls every 10 ticks.
        player.m_7292_(new MobEffectInstance(
                ModEffects.SOUL_RECOVERY.get(), ticks, lvl - 1, false, false, true));
    }
}
