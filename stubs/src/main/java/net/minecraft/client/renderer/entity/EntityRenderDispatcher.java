// Stand-in of the host (Minecraft 1.20.1): picks each entity's renderer and draws it where it stands from the camera.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class EntityRenderDispatcher {
	/** Full sky light, no block light: there are no light levels here, and it is always day. */
	private static final int LIGHT = 15728640;
	public Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
	public Map<String, EntityRenderer<? extends Player>> playerRenderers = Map.of();
	private Camera camera;

	public Quaternionf m_253208_() {
		return camera.m_253121_();
	}

	/** The resource reload: every registered provider makes its renderer, the models baked from these layers. */
	public void reload(Map<ModelLayerLocation, LayerDefinition> layers) {
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, layers);
		renderers = EntityRenderers.createEntityRenderers(context);
		playerRenderers = EntityRenderers.createPlayerRenderers(context);
	}

	public void prepare(Camera camera) {
		this.camera = camera;
	}

	/** The renderer for the entity (players: the default skin's), or null for a type none is registered for. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		return (EntityRenderer<? super T>) (entity instanceof AbstractClientPlayer ? playerRenderers.get("default") : renderers.get(entity.m_6095_()));
	}

	public <T extends Entity> void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
		EntityRenderer<? super T> renderer = getRenderer(entity);
		if (renderer == null) return;
		// The game draws the entity at its position lerped by the partial tick; this uses its
		// current position.
		Vec3 at = entity.m_20182_().m_82546_(camera.position());
		poseStack.m_85836_();
		poseStack.m_85837_(at.f_82479_, at.f_82480_, at.f_82481_);
		renderer.m_7392_(entity, entity.m_5675_(partialTick), partialTick, poseStack, buffers, LIGHT);
		poseStack.m_85849_();
	}
}
