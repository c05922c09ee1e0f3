/*
 * Registers three items under the noarmor namespace through a deferred register, each built by its
 * class's no-argument constructor. The RegistryObjects resolve only after ITEMS is attached to the
 * mod event bus.
 */
package com.example.noarmor.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "noarmor");

    /**
     * The id totem_of_otherdying is backed by SubstituteDollItem, the class the hurt handler
     * searches for in charm slots.
     */
    public static final RegistryObject<Item> TOTEM_OF_OTHERDYING = ITEMS.register("totem_of_otherdying", SubstituteDollItem::new);
    public static final RegistryObject<Item> ALLSUMMON_HORN = ITEMS.register("allsummon_horn", SummonHornItem::new);
    public static final RegistryObject<Item> MASTER_OF_ORNAMENT = ITEMS.register("master_of_ornament", OrnamentMasteryItem::new);
}
