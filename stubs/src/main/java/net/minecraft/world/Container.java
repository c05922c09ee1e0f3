// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * Minecraft declares this abstract; here it does nothing by default.
     */
    default void m_6596_() {}
}
