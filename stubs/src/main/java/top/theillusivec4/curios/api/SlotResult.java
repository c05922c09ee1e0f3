// Stand-in for Curios' SlotResult: a small working replacement, not Curios' code.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
