// Stand-in for Minecraft's Bootstrap. Registers the vanilla content that the mod and the host use.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    public static void bootStrap() {
        ForgeRegistries.ITEMS.register(id("air"), Items.AIR);
        ForgeRegistries.ITEMS.register(id("ender_pearl"), Items.f_42584_);
        ForgeRegistries.ITEMS.register(id("wooden_shovel"), Items.WOODEN_SHOVEL);
        ForgeRegistries.ITEMS.register(id("iron_chestplate"), Items.IRON_CHESTPLATE);
        ForgeRegistries.BLOCKS.register(id("air"), Blocks.AIR);
        ForgeRegistries.MOB_EFFECTS.register(id("speed"), MobEffects.f_19596_);
        ForgeRegistries.MOB_EFFECTS.register(id("strength"), MobEffects.f_19600_);
        ForgeRegistries.MOB_EFFECTS.register(id("regeneration"), MobEffects.f_19605_);
        ForgeRegistries.MOB_EFFECTS.register(id("resistance"), MobEffects.f_19606_);
        ForgeRegistries.MOB_EFFECTS.register(id("wither"), MobEffects.f_19615_);
        ForgeRegistries.MOB_EFFECTS.register(id("health_boost"), MobEffects.f_19616_);
        ForgeRegistries.ATTRIBUTES.register(id("generic.max_health"), Attributes.MAX_HEALTH);
        ForgeRegistries.ATTRIBUTES.register(id("generic.armor"), Attributes.f_22284_);
        ForgeRegistries.ATTRIBUTES.register(id("generic.armor_toughness"), Attributes.f_22285_);
        ForgeRegistries.ENTITY_TYPES.register(id("player"), EntityType.PLAYER);
        ForgeRegistries.ENTITY_TYPES.register(id("item"), EntityType.ITEM);
        ForgeRegistries.ENTITY_TYPES.register(id("zombie"), EntityType.ZOMBIE);
        ForgeRegistries.ENTITY_TYPES.register(id("pillager"), EntityType.PILLAGER);
    }

    private static ResourceLocation id(String path) { return new ResourceLocation("minecraft", path); }
}
