// Stand-in for Curios' curio inventory. Slots from the loaded data; items allowed by the tag curios:<slot>; modifiers applied while worn.
package top.theillusivec4.curios.common;

import com.google.gson.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CurioInventory implements ICuriosItemHandler {
    private final LivingEntity entity;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    private static class Stacks implements ICurioStacksHandler {
        final List<ItemStack> stacks = new ArrayList<>();
        final Map<Integer, Map<Attribute, List<AttributeModifier>>> applied = new HashMap<>();

        public int getSlots() { return stacks.size(); }
        public ItemStack getStackInSlot(int index) { return stacks.get(index); }
        public void grow(int amount) { for (int i = 0; i < amount; i++) stacks.add(ItemStack.f_41583_); }
    }

    public CurioInventory(LivingEntity entity) {
        this.entity = entity;
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        Map<ResourceLocation, JsonObject> slots = ModLoader.listData("curios/slots");
        for (JsonObject assignment : ModLoader.listData("curios/entities").values()) {
            boolean matches = false;
            for (JsonElement e : assignment.getAsJsonArray("entities")) matches |= new ResourceLocation(e.getAsString()).equals(type);
            if (!matches) continue;
            for (JsonElement e : assignment.getAsJsonArray("slots")) {
                String id = e.getAsString();
                if (curios.containsKey(id)) continue;
                JsonObject slot = slots.entrySet().stream()
                        .filter(s -> s.getKey().m_135815_().equals(id)).map(Map.Entry::getValue).findFirst().orElse(new JsonObject());
                Stacks stacks = new Stacks();
                stacks.grow(slot.has("size") ? slot.get("size").getAsInt() : 1);
                curios.put(id, stacks);
            }
        }
    }

    public Map<String, ICurioStacksHandler> getCurios() { return curios; }

    public List<SlotResult> findCurios(String... identifiers) {
        List<SlotResult> found = new ArrayList<>();
        for (String id : identifiers) {
            ICurioStacksHandler handler = curios.get(id);
            if (handler == null) continue;
            for (int i = 0; i < handler.getSlots(); i++)
                if (!handler.getStackInSlot(i).m_41619_()) found.add(new SlotResult(new SlotContext(id, entity, i), handler.getStackInSlot(i)));
        }
        return found;
    }

    public boolean setEquippedCurio(String identifier, int index, ItemStack stack) {
        if (!(curios.get(identifier) instanceof Stacks handler) || index >= handler.getSlots()) return false;
        // Only the curios:<identifier> tag is checked, whereas in Curios items in curios:curio and
        // those its slot predicates accept are valid too.
        if (!stack.m_41619_() && !ForgeRegistries.ITEMS.tag(new ResourceLocation("curios", identifier)).contains(stack.m_41720_())) return false;
        Map<Attribute, List<AttributeModifier>> old = handler.applied.remove(index);
        if (old != null) old.forEach((attr, mods) -> mods.forEach(m -> entity.getAttribute(attr).removeModifier(m.getId())));
        handler.stacks.set(index, stack);
        if (stack.m_41619_()) return true;
        SlotContext context = new SlotContext(identifier, entity, index);
        CurioAttributeModifierEvent event = new CurioAttributeModifierEvent(stack, context, UUID.nameUUIDFromBytes((identifier + index).getBytes()));
        MinecraftForge.EVENT_BUS.post(event);
        // Modifiers are applied as soon as the item is equipped, whereas Curios applies and
        // removes them as it ticks the wearer.
        event.getModifiers().forEach((attr, mods) -> mods.forEach(m -> entity.getAttribute(attr).addTransientModifier(m)));
        handler.applied.put(index, event.getModifiers());
        return true;
    }
}
