// Stand-in of the host (Minecraft 1.20.1): a living entity's model and layers, inside Forge's RenderLivingEvent.Pre/Post.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
		super(context);
		this.model = model;
	}

	public final boolean m_115326_(RenderLayer<T, M> layer) {
		return this.layers.add(layer);
	}

	public M m_7200_() {
		return this.model;
	}

	/** Turned to the body yaw and flipped into model space, the model posed and drawn, then each layer. */
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// The post result is ignored here; in Forge a cancelled Pre event makes the real renderer
		// skip the entity.
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, partialTick, poseStack));
		poseStack.m_85836_();
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));
		poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
		this.scale(entity, poseStack, partialTick);
		poseStack.m_85837_(0.0D, -1.501D, 0.0D);
		float ageInTicks = entity.f_19797_ + partialTick;
		float headPitch = entity.m_5686_(partialTick);
		// Limb swing, its amount and net head yaw stay zero here; the game derives them from
		// walking and head turn.
		this.model.m_6973_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, headPitch);
		this.model.m_7695_(poseStack, buffer.m_6299_(this.model.renderType(this.m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		for (RenderLayer<T, M> layer : this.layers) {
			layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, 0.0F, headPitch);
		}
		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, partialTick, poseStack));
	}

	protected void scale(T entity, PoseStack poseStack, float partialTick) {
	}
}
