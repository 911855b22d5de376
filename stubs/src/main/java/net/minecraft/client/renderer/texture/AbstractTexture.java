// Stand-in of the host (Minecraft 1.20.1): a texture the texture manager holds.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
	public void close() {
	}
}
