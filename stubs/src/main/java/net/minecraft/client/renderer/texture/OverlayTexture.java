// Stand-in of the host (Minecraft 1.20.1): the hurt/white overlay's packed coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public static final int f_118083_ = 10 << 16;
}
