// Stand-in for Curios' ICurioStacksHandler.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface ICurioStacksHandler {
    int getSlots();

    ItemStack getStackInSlot(int index);

    void grow(int amount);
}
