// Stand-in for Minecraft's AttributeInstance. A base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

/**
 * All modifiers add flat here; the real instance applies operations and clamps.
 */
public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double base;

    public AttributeInstance(Attribute attribute) { base = attribute.getDefaultValue(); }
    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.getId(), modifier); }
    public void removeModifier(UUID id) { modifiers.remove(id); }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }

    public double getValue() {
        double value = base;
        for (AttributeModifier m : modifiers.values()) value += m.getAmount();
        return value;
    }
}
