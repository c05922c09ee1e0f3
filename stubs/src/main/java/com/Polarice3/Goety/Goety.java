// Stand-in for Goety's mod class. Registers the Goety content that noarmor names by id.
package com.Polarice3.Goety;

import com.Polarice3.Goety.api.items.magic.IWand;
import com.Polarice3.Goety.common.blocks.entities.PedestalBlockEntity;
import com.Polarice3.Goety.common.entities.ally.Summoned;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("goety")
public class Goety {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "goety");
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "goety");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "goety");
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "goety");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "goety");

    public static class DarkWand extends Item implements IWand {
        public DarkWand() { super(new Item.Properties().m_41487_(1)); }
    }

    public static class PedestalBlock extends Block implements EntityBlock {
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new PedestalBlockEntity(); }
    }

    public Goety() {
        ITEMS.register("dark_wand", DarkWand::new);
        ITEMS.register("necro_staff", DarkWand::new);
        // Each of these ids is a plain Item with no behaviour here, whereas in Goety a focus such
        // as soul_bolt_focus is its own item class that carries a spell.
        for (String name : List.of("totem_of_roots", "soul_bolt_focus", "dark_fabric", "haunted_log", "grave_dust", "mystic_core",
                "cursed_ingot", "pale_steel_ingot", "dark_ingot", "magic_emerald", "soul_emerald", "withered_manuscript", "soul_ruby",
                "shadow_essence", "void_echo", "jade", "savage_tooth", "raging_matter", "ice_cube", "fell_blade", "void_shard",
                "philosophers_stone", "heart_of_the_night"))
            ITEMS.register(name, () -> new Item(new Item.Properties()));
        // dark_altar is a bare Block with no block entity here, whereas Goety's dark altar has a
        // block entity that runs its rituals.
        BLOCKS.register("dark_altar", Block::new);
        BLOCKS.register("pedestal", PedestalBlock::new);
        for (String name : List.of("freezing", "busted", "gold_touched", "sapped", "sun_allergy", "cursed"))
            EFFECTS.register(name, () -> new MobEffect(MobEffectCategory.HARMFUL, 0x4b4b4b));
        for (String name : List.of("spell_potency", "spell_duration", "spell_range", "spell_radius", "cooldown_discount", "soul_discount"))
            ATTRIBUTES.register(name, () -> new Attribute(0));
        ENTITIES.register("zombie_servant", () -> new EntityType<Summoned>((t, l) -> new Summoned(t, l, MobType.f_21641_)));
        ENTITIES.register("blastling_servant", () -> new EntityType<Summoned>((t, l) -> new Summoned(t, l, MobType.UNDEFINED)));
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (DeferredRegister<?> register : List.of(ITEMS, BLOCKS, EFFECTS, ATTRIBUTES, ENTITIES)) register.register(bus);
    }
}
