/*
 * Keeps a world-creation choice in two static flags and a per-world enabled flag in saved data.
 * setPending stores the chosen value and marks that a choice was made, hasPending reports whether
 * one was made, and clear resets both. isEnabled and setEnabled reach the level's
 * DimensionDataStorage under the key "orthodox_mode", fetching or creating an
 * OrthodoxModeSavedData that keeps a single boolean in its tag.
 */
package com.example.noarmor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class OrthodoxModeTracker {
    private static boolean pendingChoice = false;
    private static boolean choiceMade = false;

    public static void setPending(boolean enabled) {
        pendingChoice = enabled;
        // choiceMade becomes true even when enabled is false, which is how hasPending tells an
        // explicit off apart from no choice at all.
        choiceMade = true;
    }

    public static boolean hasPending() {
        return choiceMade;
    }

    public static boolean getPending() {
        return pendingChoice;
    }

    public static void clear() {
        choiceMade = false;
        pendingChoice = false;
    }

    public static boolean isEnabled(Level level) {
        // When f_46443_ is true this returns false without touching storage; otherwise the level
        // is cast to ServerLevel to reach its data storage.
        if (level.f_46443_) return false;
        ServerLevel serverLevel = (ServerLevel) level;
        DimensionDataStorage storage = serverLevel.m_8895_();
        OrthodoxModeSavedData data = storage.m_164861_(OrthodoxModeSavedData::new, OrthodoxModeSavedData::new, "orthodox_mode");
        return data != null && data.enabled;
    }

    public static void setEnabled(Level level, boolean enabled) {
        if (level.f_46443_) return;
        ServerLevel serverLevel = (ServerLevel) level;
        DimensionDataStorage storage = serverLevel.m_8895_();
        OrthodoxModeSavedData data = storage.m_164861_(OrthodoxModeSavedData::new, OrthodoxModeSavedData::new, "orthodox_mode");
        if (data != null) {
            data.setEnabled(enabled);
        }
    }

    public static class OrthodoxModeSavedData extends SavedData {
        private boolean enabled;

        public OrthodoxModeSavedData() {}

        /**
         * A tag without the "enabled" key reads as false, so data loaded without it starts
         * disabled.
         */
        public OrthodoxModeSavedData(CompoundTag tag) {
            this.enabled = tag.m_128471_("enabled");
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // m_77762_ is called after each change so the new value is included when the data is
            // next written through m_7176_.
            this.m_77762_();
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("enabled", this.enabled);
            return tag;
        }
    }
}
