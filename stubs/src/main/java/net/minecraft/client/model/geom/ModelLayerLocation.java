// Stand-in of the host (Minecraft 1.20.1): names a baked model layer, e.g. minecraft:wither#main.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
	@Override
	public String toString() {
		return model + "#" + layer;
	}
}
