// Stand-in for Minecraft's numeric NBT tags (byte 1, int 3, float 5).
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
    public String m_7916_() { return value.toString(); }
    public Tag m_6426_() { return this; }
}
