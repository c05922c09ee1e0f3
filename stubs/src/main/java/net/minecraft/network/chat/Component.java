// Stand-in for Minecraft's Component. Translation keys resolve through the loaded lang files.
package net.minecraft.network.chat;

import com.google.gson.*;

/**
 * JSON here keeps only the text or key, dropping the arguments and styling the real serializer
 * writes.
 */
public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    class Serializer {
        public static String m_130703_(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject json = new JsonObject();
            json.addProperty(c.key == null ? "text" : "translate", c.key == null ? c.text : c.key);
            return json.toString();
        }

        public static MutableComponent m_130701_(String json) {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            return o.has("translate") ? m_237115_(o.get("translate").getAsString()) : m_237113_(o.get("text").getAsString());
        }
    }
}
