// Stand-in of the host (Minecraft 1.20.1): the game window, 854 x 480 at GUI scale 2.
package com.mojang.blaze3d.platform;

public final class Window {
	private final int width = 854;
	private final int guiScale = 2;

	public int m_85445_() {
		// Always 427 here, while the game's width follows the window's size.
		return width / guiScale;
	}
}
