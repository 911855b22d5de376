// Stand-in of the host (Minecraft 1.20.1): the builder for immediate draws; end() would draw at once, here it drops them.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();
	private final BufferBuilder builder = new BufferBuilder();

	public static Tesselator m_85913_() {
		return INSTANCE;
	}

	public BufferBuilder m_85915_() {
		return builder;
	}

	public void m_85914_() {
		RenderSystem.log.add("draw " + builder.vertices.size());
		builder.end();
	}
}
