/*
 * Draws a red burst as one textured square centred on the entity and turned toward the camera,
 * sized by the radius and faded by the alpha that the entity works out for the partial tick.
 * Frames where alpha is 0.01 or less draw nothing. The white vertex tint leaves the colour to the
 * texture, and alpha controls the opacity through an alpha-blended render type.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.withernb.client.RedBurstTexture;
import net.mcreator.withernb.entities.RedBurstEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class RedBurstRenderer extends EntityRenderer<RedBurstEntity> {
    private static final ResourceLocation TEXTURE = RedBurstTexture.getTextureLocation();
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);

    public RedBurstRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(RedBurstEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The radius is read before the alpha check, so it is computed even on frames that end up
        // drawing nothing.
        float radius = entity.getCurrentRadius(partialTick);
        float alpha = entity.getCurrentAlpha(partialTick);
        if (alpha <= 0.01F) return;

        poseStack.m_85836_();

        // The square lies in the x–y plane, and applying the camera's orientation turns it to face
        // the viewer.
        poseStack.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        VertexConsumer vc = buffer.m_6299_(RENDER_TYPE);

        // The radius serves as the half-width: a radius of 2 yields a square 4 units across.
        float half = radius;

        // Corners go (-,-), (+,-), (+,+), (-,+), each with the matching 0-to-1 texture coordinate,
        // so one copy of the texture fills the square.
        vc.m_252986_(matrix, -half, -half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_5601_(0, 0, 1).m_5752_();

        vc.m_252986_(matrix, half, -half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_5601_(0, 0, 1).m_5752_();

        vc.m_252986_(matrix, half, half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_5601_(0, 0, 1).m_5752_();

        vc.m_252986_(matrix, -half, half, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                .m_5601_(0, 0, 1).m_5752_();

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(RedBurstEntity entity) {
        return TEXTURE;
    }
}
