// Stand-in for Curios' ICuriosItemHandler: a small working replacement, not Curios' code.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios();

    List<SlotResult> findCurios(String... identifiers);

    boolean setEquippedCurio(String identifier, int index, ItemStack stack);
}
