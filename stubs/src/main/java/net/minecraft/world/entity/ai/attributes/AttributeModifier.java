// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID getId, String getName, double getAmount, Operation getOperation) {
    /**
     * Only ADDITION exists here; Minecraft also has two multiply operations.
     */
    public enum Operation { ADDITION }
}
