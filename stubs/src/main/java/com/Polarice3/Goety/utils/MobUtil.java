// Stand-in for Goety's MobUtil.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.api.entities.IOwned;
import net.minecraft.world.entity.*;

public class MobUtil {
    public static LivingEntity getOwner(Entity entity) { return entity instanceof IOwned owned ? owned.getTrueOwner() : null; }
}
