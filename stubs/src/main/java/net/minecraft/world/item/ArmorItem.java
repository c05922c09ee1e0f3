// Stand-in for Minecraft's ArmorItem. Using it puts it on in its armor slot.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private final int armorSlot;

    public ArmorItem(int armorSlot, Properties properties) {
        super(properties.m_41487_(1));
        this.armorSlot = armorSlot;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        ItemStack worn = player.m_150109_().f_35975_.get(armorSlot);
        // No binding-curse or same-item check here, though Minecraft's swap makes both.
        player.m_150109_().f_35975_.set(armorSlot, held.m_41777_());
        return InteractionResultHolder.m_19090_(worn.m_41777_());
    }
}
