// Stand-in of the host (Minecraft 1.20.1): textures by location; a replaced texture is closed.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

	public void m_118495_(ResourceLocation location, AbstractTexture texture) {
		AbstractTexture old = byPath.put(location, texture);
		if (old != null && old != texture) old.close();
	}

	public AbstractTexture getTexture(ResourceLocation location) {
		// An unregistered location gives null here; the game creates and registers a texture for
		// it.
		return byPath.get(location);
	}
}
