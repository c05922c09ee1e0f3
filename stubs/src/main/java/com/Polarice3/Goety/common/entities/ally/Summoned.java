// Stand-in for Goety's summoned servants. An owned mob that follows its owner.
package com.Polarice3.Goety.common.entities.ally;

import com.Polarice3.Goety.api.entities.ally.IServant;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Summoned extends Mob implements IServant {
    private final MobType mobType;
    private UUID ownerId;
    private boolean following;

    public Summoned(EntityType<? extends Summoned> type, Level level, MobType mobType) {
        super(type, level);
        this.mobType = mobType;
    }

    @Override
    public MobType m_6336_() { return mobType; }
    public UUID getOwnerId() { return ownerId; }
    public void setTrueOwner(LivingEntity owner) { ownerId = owner == null ? null : owner.m_20148_(); }

    public LivingEntity getTrueOwner() {
        return ownerId != null && m_9236_() instanceof ServerLevel sl && sl.m_8791_(ownerId) instanceof LivingEntity owner ? owner : null;
    }

    public void setFollowing() { following = true; }
    public boolean isFollowing() { return following; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerId != null) tag.m_128359_("Owner", ownerId.toString());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Owner")) ownerId = UUID.fromString(tag.m_128461_("Owner"));
    }
}
