// Stand-in for Minecraft's UseAnim: plain, not the game's code.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK, BLOCK, BOW, SPEAR }
