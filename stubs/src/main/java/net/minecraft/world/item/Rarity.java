// Stand-in for Minecraft's Rarity: plain, not the game's code.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
