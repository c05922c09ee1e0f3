// Stand-in for Goety's BlockFinder. Places a summoned mob on a free spot within the radius.
package com.Polarice3.Goety.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class BlockFinder {
    public static void SummonRadius(BlockPos pos, LivingEntity entity, Level level, int radius) {
        for (int i = 0; i < 16; i++) {
            BlockPos p = pos.m_7918_(entity.random.nextInt(2 * radius + 1) - radius, 0, entity.random.nextInt(2 * radius + 1) - radius);
            if (level.m_8055_(p).m_60734_() == Blocks.AIR && level.m_8055_(p.m_7918_(0, 1, 0)).m_60734_() == Blocks.AIR) {
                entity.m_6034_(p.getX() + 0.5, p.getY(), p.getZ() + 0.5);
                return;
            }
        }
    }
}
