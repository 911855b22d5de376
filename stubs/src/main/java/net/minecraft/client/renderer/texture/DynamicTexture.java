// Stand-in of the host (Minecraft 1.20.1): a texture made from a NativeImage in code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
	private NativeImage pixels;

	public DynamicTexture(NativeImage pixels) {
		this.pixels = pixels;
	}

	public NativeImage getPixels() {
		return pixels;
	}

	/** Sends the pixels to the GPU: there is none here. */
	public void m_117985_() {
	}

	public void close() {
		if (pixels != null) pixels.close();
		pixels = null;
	}
}
