/*
 * Draws a laser beam as two nested eight-sided tubes running from the entity along its yaw and
 * pitch for the partial tick: a wide, faint glow and a narrow core at full alpha. The entity
 * supplies the length, and 0.5 is used when that is zero or negative.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.withernb.entities.LaserBeamEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class LaserBeamRenderer extends EntityRenderer<LaserBeamEntity> {

    /**
     * One white texture serves both render types, so the beam's look comes only from the white
     * vertex colour and each tube's alpha.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/misc/white.png");
    private static final RenderType GLOW_RENDER_TYPE = RenderType.m_234338_(TEXTURE);
    private static final RenderType CORE_RENDER_TYPE = RenderType.m_110488_(TEXTURE);

    private static final float GLOW_WIDTH = 0.25f;
    private static final float CORE_WIDTH = 0.09f;
    private static final float GLOW_ALPHA = 0.35f;
    private static final float CORE_ALPHA = 1.0f;

    public LaserBeamRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(LaserBeamEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        float length = entity.getLength();
        if (length <= 0) length = 0.5f;

        poseStack.m_85836_();

        // The tube is built along +z, and these two turns aim that axis. Yaw is applied first and
        // negated, so the pitch turn tilts within the already-turned frame.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_5675_(partialTicks)));

        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_5686_(partialTicks)));

        // The glow is drawn before the core. The glow's render type blends by its alpha, while the
        // core's is additive.
        drawBeam(poseStack, buffer, length, GLOW_WIDTH, GLOW_ALPHA, GLOW_RENDER_TYPE);

        drawBeam(poseStack, buffer, length, CORE_WIDTH, CORE_ALPHA, CORE_RENDER_TYPE);

        poseStack.m_85849_();
    }

    /**
     * Builds eight side quads, each joining two neighbouring points on a circle of radius width /
     * 2 at z 0 to the same points at z length. For GLOW_WIDTH 0.25 the radius is 0.125, and side 0
     * runs from (0.125, 0) to about (0.088, 0.088); no end caps are drawn.
     */
    private void drawBeam(PoseStack poseStack, MultiBufferSource buffer, float length, float width, float alpha, RenderType renderType) {
        VertexConsumer vc = buffer.m_6299_(renderType);
        Matrix4f mat = poseStack.m_85850_().m_252922_();

        float halfW = width / 2.0f;

        int sides = 8;

        for (int i = 0; i < sides; i++) {
            double angle1 = (Math.PI * 2 * i) / sides;
            double angle2 = (Math.PI * 2 * (i + 1)) / sides;

            float x1 = (float) Math.cos(angle1) * halfW;
            float y1 = (float) Math.sin(angle1) * halfW;
            float x2 = (float) Math.cos(angle2) * halfW;
            float y2 = (float) Math.sin(angle2) * halfW;

            // Every vertex takes the fixed light value 15728880 instead of packedLight, so the
            // beam's brightness does not follow the light at the entity.
            vc.m_252986_(mat, x1, y1, 0).m_85950_(1.0f, 1.0f, 1.0f, alpha)
                    .m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                    .m_5601_(0, 0, 1).m_5752_();

            vc.m_252986_(mat, x2, y2, 0).m_85950_(1.0f, 1.0f, 1.0f, alpha)
                    .m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                    .m_5601_(0, 0, 1).m_5752_();

            vc.m_252986_(mat, x2, y2, length).m_85950_(1.0f, 1.0f, 1.0f, alpha)
                    .m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                    .m_5601_(0, 0, 1).m_5752_();

            vc.m_252986_(mat, x1, y1, length).m_85950_(1.0f, 1.0f, 1.0f, alpha)
                    .m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                    .m_5601_(0, 0, 1).m_5752_();
        }
    }

    @Override
    public ResourceLocation m_5478_(LaserBeamEntity entity) {
        return TEXTURE;
    }
}
