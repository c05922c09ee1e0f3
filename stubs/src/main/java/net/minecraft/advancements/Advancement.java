// Stand-in for Minecraft's Advancement: plain, not the game's code.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation getId) {
}
