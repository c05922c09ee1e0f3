// Stand-in for Minecraft's Bootstrap. Registers the vanilla content that the mod and the host use.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only the ids registered below exist here, while the real game registers every vanilla entry.
 */
public class Bootstrap {
    public static void bootStrap() {
        var items = ForgeRegistries.ITEMS;
        var blocks = ForgeRegistries.BLOCKS;
        var effects = ForgeRegistries.MOB_EFFECTS;
        var attributes = ForgeRegistries.ATTRIBUTES;
        var types = ForgeRegistries.ENTITY_TYPES;
        items.register(id("air"), Items.AIR);
        items.register(id("ender_pearl"), Items.f_42584_);
        items.register(id("wooden_shovel"), Items.WOODEN_SHOVEL);
        items.register(id("iron_chestplate"), Items.IRON_CHESTPLATE);
        blocks.register(id("air"), Blocks.AIR);
        effects.register(id("speed"), MobEffects.f_19596_);
        effects.register(id("strength"), MobEffects.f_19600_);
        effects.register(id("regeneration"), MobEffects.f_19605_);
        effects.register(id("resistance"), MobEffects.f_19606_);
        effects.register(id("wither"), MobEffects.f_19615_);
        effects.register(id("health_boost"), MobEffects.f_19616_);
        attributes.register(id("generic.max_health"), Attributes.MAX_HEALTH);
        attributes.register(id("generic.armor"), Attributes.f_22284_);
        attributes.register(id("generic.armor_toughness"), Attributes.f_22285_);
        types.register(id("player"), EntityType.PLAYER);
        types.register(id("item"), EntityType.ITEM);
        types.register(id("zombie"), EntityType.ZOMBIE);
        types.register(id("pillager"), EntityType.PILLAGER);
    }

    private static ResourceLocation id(String path) { return new ResourceLocation("minecraft", path); }
}
