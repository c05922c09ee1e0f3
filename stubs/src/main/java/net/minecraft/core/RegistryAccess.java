// Stand-in for Minecraft's RegistryAccess: plain, not the game's code.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
