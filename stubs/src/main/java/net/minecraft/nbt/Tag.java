// Stand-in for Minecraft's NBT Tag.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    String m_7916_();

    Tag m_6426_();
}
