// Stand-in of the host (Minecraft 1.20.1): GUI drawing, recorded as calls (area and texture or ARGB colour), not drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public record Call(String kind, ResourceLocation texture, int x, int y, int width, int height, int colour) {
	}

	public final List<Call> calls = new ArrayList<>();

	public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
		// The game swaps reversed corners; this stub does not, so the width can come out negative.
		calls.add(new Call("fill", null, x1, y1, x2 - x1, y2 - y1, argb));
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		calls.add(new Call("blit", texture, x, y, width, height, 0));
	}
}
