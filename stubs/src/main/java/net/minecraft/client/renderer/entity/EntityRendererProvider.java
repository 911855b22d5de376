// Stand-in of the host (Minecraft 1.20.1): makes a renderer from the context the reload gives.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> m_174009_(EntityRendererProvider.Context context);

	class Context {
		private final EntityRenderDispatcher dispatcher;
		private final Map<ModelLayerLocation, LayerDefinition> layers;

		public Context(EntityRenderDispatcher dispatcher, Map<ModelLayerLocation, LayerDefinition> layers) {
			this.dispatcher = dispatcher;
			this.layers = layers;
		}

		public EntityRenderDispatcher getEntityRenderDispatcher() {
			return dispatcher;
		}

		/** A fresh part tree of a registered layer. */
		public ModelPart m_174023_(ModelLayerLocation location) {
			LayerDefinition layer = layers.get(location);
			if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
			return layer.m_171564_();
		}
	}
}
