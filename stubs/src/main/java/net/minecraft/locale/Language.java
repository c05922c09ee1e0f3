// Stand-in for Minecraft's Language: plain, not the game's code. Holds the lang files that the loader reads.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void put(String key, String value) { TRANSLATIONS.put(key, value); }

    public static String getOrDefault(String key) { return TRANSLATIONS.getOrDefault(key, key); }
}
