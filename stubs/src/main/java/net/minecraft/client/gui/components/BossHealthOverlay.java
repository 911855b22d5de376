// Stand-in of the host (Minecraft 1.20.1): the boss bars at the top of the HUD, as the server's boss events tell.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;

public class BossHealthOverlay {
	private static final ResourceLocation BARS_LOCATION = new ResourceLocation("textures/gui/bars.png");
	private final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

	/** A boss event update from the server: added or changed, or removed when the colour is null. */
	public void update(UUID id, BossEvent.BossBarColor color, float progress) {
		if (color == null) events.remove(id);
		else events.put(id, new LerpingBossEvent(id, color, progress));
	}

	/** Leaving a world clears the bars. */
	public void reset() {
		events.clear();
	}

	public void render(GuiGraphics graphics) {
		int x = Minecraft.m_91087_().m_91268_().m_85445_() / 2 - 91;
		int y = 12;
		for (LerpingBossEvent event : events.values()) {
			this.m_280106_(graphics, x, y, event);
			// The game stops drawing bars once y reaches a third of the screen height; nothing
			// stops them here.
			y += 19;
		}
	}

	/** The bar's background, then its filled part. */
	private void m_280106_(GuiGraphics graphics, int x, int y, BossEvent event) {
		int v = event.m_18862_().ordinal() * 10;
		graphics.m_280163_(BARS_LOCATION, x, y, 0.0F, v, 182, 5, 256, 256);
		int filled = (int) (event.m_142717_() * 183.0F);
		if (filled > 0) graphics.m_280163_(BARS_LOCATION, x, y, 0.0F, v + 5, filled, 5, 256, 256);
	}
}
