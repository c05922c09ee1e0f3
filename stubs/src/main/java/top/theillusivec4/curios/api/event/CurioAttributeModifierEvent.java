// Stand-in for Curios' CurioAttributeModifierEvent.
package top.theillusivec4.curios.api.event;

import java.util.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;
import top.theillusivec4.curios.api.SlotContext;

public class CurioAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final SlotContext slotContext;
    /**
     * Stored but never readable here, whereas the Curios event exposes it through getUuid.
     */
    private final UUID uuid;
    private final Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();

    public CurioAttributeModifierEvent(ItemStack stack, SlotContext slotContext, UUID uuid) {
        this.stack = stack;
        this.slotContext = slotContext;
        this.uuid = uuid;
    }

    public ItemStack getItemStack() { return stack; }
    public SlotContext getSlotContext() { return slotContext; }
    public Map<Attribute, List<AttributeModifier>> getModifiers() { return modifiers; }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
    }
}
