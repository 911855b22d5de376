/*
 * Draws a ShadowWitherEntity with the stock wither boss model and the texture from
 * ShadowWitherTexture, tinted by the entity's alpha for the current partial tick. The render
 * method returns early for a nearly faded entity. Otherwise it applies the entity's yaw, an
 * optional pitch about a raised pivot, a 180-degree flip, a doubling scale and a downward shift,
 * then draws the model. The texture getter returns the same static location the render type was
 * built from.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.withernb.client.ShadowWitherTexture;
import net.mcreator.withernb.entities.ShadowWitherEntity;
import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class ShadowWitherRenderer extends EntityRenderer<ShadowWitherEntity> {
    private final WitherBossModel model;
    /**
     * Both statics are built once, when the class initialises, and every renderer instance shares
     * them.
     */
    private static final ResourceLocation TEXTURE = ShadowWitherTexture.getTextureLocation();
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    public ShadowWitherRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new WitherBossModel(ctx.m_174023_(ModelLayers.f_171214_));
    }

    @Override
    public void m_7392_(ShadowWitherEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float alpha = entity.getAlpha(partialTicks);

        // Alpha at or below 0.01 returns before any pose-stack call, so nothing has to be undone.
        if (alpha <= 0.01f) return;

        poseStack.m_85836_();

        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_5675_(partialTicks)));

        float xRot = entity.m_5686_(partialTicks);
        // Pitch is applied only when nonzero; moving up 2, rotating and moving back down 2 turns
        // the model around a point two units above its origin rather than around the origin
        // itself.
        if (xRot != 0) {
            poseStack.m_85837_(0, 2, 0);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(xRot));
            poseStack.m_85837_(0, -2, 0);
        }

        poseStack.m_252781_(Axis.f_252529_.m_252977_(180));

        poseStack.m_85841_(2.0f, 2.0f, 2.0f);
        // This shift comes after the scale and the flip, so its -1.5 becomes -3 once scaled and
        // then +3 once flipped, placing the model origin three units above the entity.
        poseStack.m_85837_(0, -1.5, 0);

        VertexConsumer vertexConsumer = buffer.m_6299_(RENDER_TYPE);

        // The same alpha goes into red, green, blue and alpha, so a fading entity also darkens;
        // for example, alpha 0.5 draws at half brightness and half opacity.
        model.m_7695_(poseStack, vertexConsumer, packedLight,
                OverlayTexture.f_118083_, alpha, alpha, alpha, alpha);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(ShadowWitherEntity entity) {
        return TEXTURE;
    }
}
