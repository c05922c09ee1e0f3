/*
 * Adds a single-use item that stacks to one. On the server, using it grows every curio slot with
 * id robe_ornament by one. A boolean in the player's persistent data records that the bonus was
 * taken, so later uses fail and consume nothing. Otherwise the stack shrinks by one unless the
 * player's abilities flag f_35937_ is set.
 */
package com.example.noarmor.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;

public class OrnamentMasteryItem extends Item {
    public OrnamentMasteryItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
        CompoundTag pData = player.getPersistentData();
        // The flag is stored on the player, not the stack, so a second copy of the item also fails
        // for the same player.
        if (pData.m_128471_("noarmor:ornament_mastery_used")) {
            return InteractionResultHolder.m_19100_(stack);
        }
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.getCurios().forEach((id, slot) -> {
                if ("robe_ornament".equals(id)) slot.grow(1);
            });
        });
        // The flag is set and the item consumed even when Curios gives no inventory for the player
        // and no slot grew.
        pData.m_128379_("noarmor:ornament_mastery_used", true);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19096_(stack);
    }
}
