// Stand-in for Minecraft's Raider: plain, not the game's code.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Raider extends Mob {
    public Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }
}
