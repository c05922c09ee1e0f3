/*
 * A beneficial mob effect that gives Goety souls to players, with both the rate and the amount set
 * by the amplifier.
 */
package com.example.noarmor.effect;

import com.Polarice3.Goety.utils.SEHelper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SoulRecoveryEffect extends MobEffect {
    public SoulRecoveryEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x4b0082);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player) {
            // Each trigger grants amplifier + 1 souls, so amplifier 1 gives 2 per trigger;
            // entities that are not players get nothing.
            SEHelper.increaseSouls(player, amplifier + 1);
        }
    }

    // Ticks every 20 ticks at level 1, halving the interval per amplifier level
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = 20 >> amplifier;
        // Amplifier 2 gives 20 >> 2 = 5, so it fires when the remaining duration is a multiple of
        // 5; amplifier 4 gives 1 and amplifier 5 gives 0, and both fire every tick.
        return interval > 0 ? duration % interval == 0 : true;
    }
}
