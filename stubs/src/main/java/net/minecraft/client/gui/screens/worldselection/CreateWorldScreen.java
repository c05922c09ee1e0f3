// Stand-in for Minecraft's Create World screen. Its "Create New World" button starts the integrated server.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Its one button opens an empty world directly; the real screen has tabs and world settings.
 */
public class CreateWorldScreen extends Screen {
    public CreateWorldScreen() { super(Component.m_237113_("Create New World")); }

    @Override
    protected void m_7856_() {
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Create New World"), b -> minecraft.createWorld())
                .m_252794_(f_96543_ / 2 - 155, f_96544_ - 28).m_253046_(150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 20, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
