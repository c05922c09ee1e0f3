// Stand-in for Minecraft's ServerAdvancementManager. The advancements in the loaded data.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;

public class ServerAdvancementManager {
    public Advancement m_136041_(ResourceLocation id) {
        String file = "advancements/" + id.m_135815_() + ".json";
        return ModLoader.data(id.m_135827_(), file) == null ? null : new Advancement(id);
    }
}
