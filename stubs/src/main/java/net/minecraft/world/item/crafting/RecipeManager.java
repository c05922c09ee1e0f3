// Stand-in for Minecraft's RecipeManager. Reads data/*/recipes/*.json through the serializer registered under each "type".
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public RecipeManager() {
        ModLoader.listData("recipes").forEach((id, json) -> {
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            // A recipe whose type has no serializer is skipped silently, whereas Minecraft logs an
            // error for each recipe it cannot parse.
            if (serializer != null) recipes.add(serializer.m_6729_(id, json));
        });
    }

    public Optional<CraftingRecipe> getRecipeFor(CraftingContainer grid, Level level) {
        return recipes.stream().filter(r -> r instanceof CraftingRecipe).map(r -> (CraftingRecipe) r)
                .filter(r -> r.m_8004_(grid.getWidth(), grid.getHeight()) && r.m_5818_(grid, level)).findFirst();
    }

    public ItemStack craft(CraftingContainer grid, Level level) {
        return getRecipeFor(grid, level).map(r -> r.m_5874_(grid, RegistryAccess.EMPTY)).orElse(ItemStack.f_41583_);
    }
}
