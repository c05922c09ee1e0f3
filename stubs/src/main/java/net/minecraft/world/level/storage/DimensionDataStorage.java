// Stand-in for Minecraft's DimensionDataStorage. Saves each SavedData's tag into the world's files and loads it back.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files;

    public DimensionDataStorage(Map<String, CompoundTag> files) { this.files = files; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            CompoundTag file = files.get("data/" + n);
            return file != null ? load.apply(file.m_128469_("data").m_6426_()) : create.get();
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag file = new CompoundTag();
            // Writes only the data tag, whereas Minecraft also stores a DataVersion beside it.
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            files.put("data/" + name, file);
            data.setDirty(false);
        });
    }
}
