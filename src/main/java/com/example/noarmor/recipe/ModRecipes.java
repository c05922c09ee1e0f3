/*
 * Registers the wand duplication recipe serializer in the Forge recipe serializer registry under
 * the "noarmor" namespace.
 */
package com.example.noarmor.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "noarmor");

    /**
     * The supplier returns the shared static SERIALIZER, so the registry holds the same instance
     * the recipe reports as its serializer.
     */
    public static final RegistryObject<RecipeSerializer<WandDuplicationRecipe>> WAND_DUPLICATION =
            RECIPES.register("wand_duplication", () -> WandDuplicationRecipe.SERIALIZER);
}
