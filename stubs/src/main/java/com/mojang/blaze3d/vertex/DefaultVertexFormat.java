// Stand-in of the host (Minecraft 1.20.1): the vertex formats the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	/**
	 * This format is empty here, unlike the game's, which lists its elements.
	 */
	public static final VertexFormat f_85819_ = new VertexFormat();
}
