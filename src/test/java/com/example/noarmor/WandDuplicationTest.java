/*
 * Checks the noarmor:wand_duplication recipe. Dark fabric, a haunted log, a wooden shovel and two
 * of the same wand craft three of that wand. One wand, two different wands or an extra item craft
 * nothing.
 */
package com.example.noarmor;

import static com.example.noarmor.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class WandDuplicationTest {
    static ItemStack craft(String... ids) {
        world(false);
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        String[] base = {"goety:dark_fabric", "goety:haunted_log", "minecraft:wooden_shovel"};
        // The three base items fill slots 0 to 2 and the given ids follow from slot 3, so at most
        // six ids fit the 3x3 grid.
        for (int i = 0; i < 3 + ids.length; i++) grid.setItem(i, stack(i < 3 ? base[i] : ids[i - 3]));
        return mc().server.getRecipeManager().craft(grid, mc().player.m_9236_());
    }

    @Test
    void twoOfOneWandGiveThree() {
        ItemStack out = craft("goety:dark_wand", "goety:dark_wand");
        assertEquals(item("goety:dark_wand"), out.m_41720_());
        assertEquals(3, out.m_41613_());
    }

    @Test
    void anyOtherMixCraftsNothing() {
        assertTrue(craft("goety:dark_wand").m_41619_());
        assertTrue(craft("goety:dark_wand", "goety:necro_staff").m_41619_());
        assertTrue(craft("goety:dark_wand", "goety:dark_wand", "goety:jade").m_41619_());
    }
}
