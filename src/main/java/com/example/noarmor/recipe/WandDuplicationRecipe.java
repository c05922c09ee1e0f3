package com.example.noarmor.recipe;

import com.Polarice3.Goety.api.items.magic.IWand;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class WandDuplicationRecipe extends CustomRecipe {
    public static final Serializer SERIALIZER = new Serializer();

    public WandDuplicationRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * 5 items total:
     * 1x dark fabric, 1x haunted log, 1x wooden shovel,
     * and exactly 2 items of the SAME recognized IWand type.
     */
    public boolean matches(CraftingContainer inv, Level level) {
        // Keyed by item, so two wands of different types give size 2 and fail the single-type
        // check.
        Map<Item, Integer> wandCounts = new HashMap<>();
        int fabric = 0, log = 0, shovel = 0, total = 0;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            Item item = stack.m_41720_();
            String rl = ForgeRegistries.ITEMS.getKey(item).toString();
            total++;

            switch (rl) {
                case "goety:dark_fabric": fabric++; break;
                case "goety:haunted_log": log++; break;
                case "minecraft:wooden_shovel": shovel++; break;
                default:
                    // any IWand instance is counted by its item
                    if (item instanceof IWand) {
                        wandCounts.merge(item, 1, Integer::sum);
                    }
                    break;
            }
        }

        // must have all three specials
        if (fabric != 1 || log != 1 || shovel != 1) return false;
        // must be exactly five items
        if (total != 5) return false;
        // must be exactly two of one recognized wand
        if (wandCounts.size() != 1) return false;
        // With three specials and total 5, two slots remain; size 1 with count 2 means both are
        // wands of one type.
        return wandCounts.containsValue(2);
    }

    /**
     * Returns three copies of the input wand *type*,
     * ignoring its actual durability, modifiers, enrichments, etc.
     */
    public ItemStack assemble(CraftingContainer inv, RegistryAccess registryAccess) {
        // find the first non-special wand slot
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            String rl = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
            // Any item other than the three specials is taken as the wand. No IWand check happens
            // here, so this relies on matches having passed.
            if ("goety:dark_fabric".equals(rl) ||
                    "goety:haunted_log".equals(rl) ||
                    "minecraft:wooden_shovel".equals(rl)) {
                continue;
            }
            // create three brand-new stacks of that item
            return new ItemStack(stack.m_41720_(), 3);
        }
        // fallback (shouldn’t happen if matches() returned true)
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Five ingredients need five slots: 2x2 gives 4 and is rejected, 3x3 gives 9.
        return width * height >= 5;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    /**
     * Delegates so both method names share one implementation.
     */
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        return assemble(container, registryAccess);
    }

    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

    public static class Serializer implements RecipeSerializer<WandDuplicationRecipe> {
        @Override
        public WandDuplicationRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The JSON supplies no fields, so the category is always MISC here.
            return new WandDuplicationRecipe(id, CraftingBookCategory.MISC);
        }

        @Override
        public WandDuplicationRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads back the single value that m_6178_ writes. Both sides must stay in step.
            return new WandDuplicationRecipe(id, buf.m_130066_(CraftingBookCategory.class));
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, WandDuplicationRecipe recipe) {
            buf.m_130068_(recipe.m_245232_());
        }
    }
}
