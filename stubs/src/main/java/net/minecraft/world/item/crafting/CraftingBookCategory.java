// Stand-in for Minecraft's CraftingBookCategory: plain, not the game's code.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory { BUILDING, REDSTONE, EQUIPMENT, MISC }
