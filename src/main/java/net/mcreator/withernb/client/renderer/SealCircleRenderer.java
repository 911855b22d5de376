package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.withernb.client.SealCircleTexture;
import net.mcreator.withernb.entities.SealCircleEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the seal as a flat square on the ground under the entity, spun about the vertical axis by
 * the entity's rotation; its size and fade come from the entity, like CircleRenderer.
 */
public class SealCircleRenderer extends EntityRenderer<SealCircleEntity> {
    private static final ResourceLocation TEXTURE = SealCircleTexture.getTextureLocation();
    /**
     * This is the same render type ImpactCubeRenderer uses, not the one the billboard renderers
     * use.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    public SealCircleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(SealCircleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float alpha = entity.getAlpha(partialTick);
        // Nothing is drawn once alpha reaches 0.01 or below.
        if (alpha <= 0.01F) return;

        // Push and pop form a pair, so the lift and both turns stay local to this seal.
        poseStack.m_85836_();
        // Lifted 0.01 so the seal does not fight the ground for depth.
        poseStack.m_85837_(0.0D, 0.01D, 0.0D);
        // Rotations act on the vertices last-first: the X turn lays the square flat, then this
        // spins it about Y. Swapping the two would tilt the square instead of spinning it.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRotation(partialTick)));
        // A quarter turn about X lays the square flat.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        // This calls draw, not billboard, so the square keeps lying on the ground instead of
        // turning to the camera.
        EffectQuad.draw(poseStack, buffer.m_6299_(RENDER_TYPE), entity.getCurrentRadius(partialTick), alpha, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Every entity of this type uses the same texture.
     */
    @Override
    public ResourceLocation m_5478_(SealCircleEntity entity) {
        return TEXTURE;
    }
}
