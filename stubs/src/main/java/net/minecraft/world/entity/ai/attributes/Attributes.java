// Stand-in for Minecraft's Attributes. The ones the mod and the host use.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute(20);
    public static final Attribute f_22284_ = new Attribute(0);
    public static final Attribute f_22285_ = new Attribute(0);
}
