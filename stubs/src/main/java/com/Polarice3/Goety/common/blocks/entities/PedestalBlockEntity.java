// Stand-in for Goety's pedestal block entity. Holds one item behind ITEM_HANDLER.
package com.Polarice3.Goety.common.blocks.entities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class PedestalBlockEntity extends BlockEntity {
    public final ItemStackHandler itemHandler = new ItemStackHandler(1);

    @Override
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return cap == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> (T) itemHandler) : super.getCapability(cap);
    }
}
