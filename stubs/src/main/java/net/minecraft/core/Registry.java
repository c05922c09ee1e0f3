// Stand-in for Minecraft's Registry type: plain, not the game's code.
package net.minecraft.core;

public interface Registry<T> {
}
