// Stand-in for Minecraft's Language. Holds the lang files that the loader reads.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void put(String key, String value) { TRANSLATIONS.put(key, value); }
    public static String getOrDefault(String key) { return TRANSLATIONS.getOrDefault(key, key); }
}
