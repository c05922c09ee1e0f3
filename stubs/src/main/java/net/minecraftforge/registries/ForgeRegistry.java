// Stand-in for a Forge registry. Entries keyed by ResourceLocation, with the item and entity tags that the loaded data gives.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements Registry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    private final Map<ResourceLocation, Set<V>> tags = new HashMap<>();
    public final String tagFolder;

    public ForgeRegistry(String tagFolder) { this.tagFolder = tagFolder; }

    public void register(ResourceLocation id, V value) {
        entries.put(id, value);
        keys.put(value, id);
    }

    public ResourceLocation getKey(V value) { return keys.get(value); }
    public V getValue(ResourceLocation id) { return entries.get(id); }
    public Set<V> tag(ResourceLocation id) { return tags.computeIfAbsent(id, k -> new HashSet<>()); }
}
