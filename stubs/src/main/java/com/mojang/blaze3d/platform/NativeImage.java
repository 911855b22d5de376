// Stand-in of the host (Minecraft 1.20.1): an RGBA image as a pixel array; each int is ABGR (red in the low byte).
package com.mojang.blaze3d.platform;

import java.util.Arrays;

public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private int[] pixels;

	public NativeImage(int width, int height, boolean useCalloc) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
		// Without calloc the game mallocs, which clears nothing: a non-zero pattern stands for what the memory held.
		if (!useCalloc) Arrays.fill(pixels, 0xCDCDCDCD);
	}

	public int m_84982_() {
		return width;
	}

	public int m_85084_() {
		return height;
	}

	public int m_84985_(int x, int y) {
		return pixels()[index(x, y)];
	}

	public void m_84988_(int x, int y, int abgr) {
		pixels()[index(x, y)] = abgr;
	}

	private int index(int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height) {
			throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
		}
		return x + y * width;
	}

	private int[] pixels() {
		if (pixels == null) throw new IllegalStateException("Image is not allocated.");
		return pixels;
	}

	public void close() {
		pixels = null;
	}
}
