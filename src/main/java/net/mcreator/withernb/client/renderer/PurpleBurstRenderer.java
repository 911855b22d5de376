/*
 * Draws a purple burst as one camera-facing textured square centred on the entity, sized by the
 * radius and faded by the alpha that the entity computes for the partial tick. Nothing is drawn
 * when alpha is 0.01 or less. The vertex tint is white, so colour comes from the texture, and
 * alpha sets the opacity through a render type that blends by alpha.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.withernb.client.PurpleBurstTexture;
import net.mcreator.withernb.entities.PurpleBurstEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class PurpleBurstRenderer extends EntityRenderer<PurpleBurstEntity> {
    private static final ResourceLocation TEXTURE = PurpleBurstTexture.getTextureLocation();
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);

    public PurpleBurstRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(PurpleBurstEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float radius = entity.getCurrentRadius(partialTick);
        float alpha = entity.getCurrentAlpha(partialTick);
        if (alpha <= 0.01F) return;

        poseStack.m_85836_();

        // The square is laid out in the x–y plane, so rotating by the camera's orientation turns
        // it toward the viewer.
        poseStack.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        VertexConsumer vc = buffer.m_6299_(RENDER_TYPE);

        // The radius is used as the half-width, so each side spans 2 × radius: a radius of 1.5
        // gives a 3 by 3 square.
        float half = radius;

        // Corners run (-,-), (+,-), (+,+), (-,+), with texture coordinates from 0 to 1 matching
        // them, so the texture maps exactly once across the square.
        vc.m_252986_(matrix, -half, -half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();

        vc.m_252986_(matrix, half, -half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();

        vc.m_252986_(matrix, half, half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();

        vc.m_252986_(matrix, -half, half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(PurpleBurstEntity entity) {
        return TEXTURE;
    }
}
