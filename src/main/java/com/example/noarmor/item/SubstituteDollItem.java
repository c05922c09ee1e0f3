/*
 * Defines the doll item: one per stack, rare rarity, plus one further property flag.
 */
package com.example.noarmor.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SubstituteDollItem extends Item {
    public SubstituteDollItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE).m_41486_());
    }
}
