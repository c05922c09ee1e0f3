// Stand-in for Minecraft's Items. Only the vanilla items the mod and the host use.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42584_ = new Item(new Item.Properties().m_41487_(16));
    public static final Item WOODEN_SHOVEL = new Item(new Item.Properties().m_41487_(1));
    public static final Item IRON_CHESTPLATE = new ArmorItem(2, new Item.Properties());
}
