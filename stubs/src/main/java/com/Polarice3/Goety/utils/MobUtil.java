// Stand-in for Goety's MobUtil: a small working replacement, not Goety's code.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.api.entities.IOwned;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobUtil {
    public static LivingEntity getOwner(Entity entity) { return entity instanceof IOwned owned ? owned.getTrueOwner() : null; }
}
