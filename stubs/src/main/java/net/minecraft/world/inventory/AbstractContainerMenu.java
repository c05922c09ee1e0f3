// Stand-in for Minecraft's AbstractContainerMenu. Client and server share one player here, so there is nothing to send.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public void m_38946_() {}
}
