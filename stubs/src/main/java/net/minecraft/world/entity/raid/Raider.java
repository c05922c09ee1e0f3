// Stand-in for Minecraft's Raider.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Raider extends Mob {
    public Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }
}
