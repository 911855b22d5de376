// Stand-in of the host (Minecraft 1.20.1): a vertex format and its draw modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode {
		LINES,
		QUADS
	}
}
