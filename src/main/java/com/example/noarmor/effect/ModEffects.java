/*
 * Registers the mod's mob effects under the noarmor namespace through a deferred register;
 * SOUL_RECOVERY builds a SoulRecoveryEffect and is read with get() once registration has run.
 */
package com.example.noarmor.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "noarmor");

    public static final RegistryObject<MobEffect> SOUL_RECOVERY = EFFECTS.register("soul_recovery", SoulRecoveryEffect::new);
}
