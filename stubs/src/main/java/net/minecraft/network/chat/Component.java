// Stand-in for Minecraft's Component. Translation keys resolve through the loaded lang files.
package net.minecraft.network.chat;

import com.google.gson.*;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    class Serializer {
        public static String m_130703_(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject json = new JsonObject();
            if (c.key == null) {
                json.addProperty("text", c.text);
                return json.toString();
            }
            json.addProperty("translate", c.key);
            JsonArray with = new JsonArray();
            for (Object arg : c.args) with.add(arg instanceof Component a ? a.getString() : String.valueOf(arg));
            json.add("with", with);
            return json.toString();
        }

        public static MutableComponent m_130701_(String json) {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            if (!o.has("translate")) return m_237113_(o.get("text").getAsString());
            Object[] args = o.has("with") ? o.getAsJsonArray("with").asList().stream().map(e -> e.getAsString()).toArray() : new Object[0];
            return m_237110_(o.get("translate").getAsString(), args);
        }
    }
}
