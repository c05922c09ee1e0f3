// Stand-in for Minecraft's InventoryMenu: plain, not the game's code.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
