/*
 * Draws a CircleEntity as a flat textured square that follows the entity's own orientation, unlike
 * a camera-facing billboard. Each frame it reads the interpolated alpha and scale, skips drawing
 * when alpha is near zero, and rotates the pose by the entity's yaw and then its pitch. It then
 * writes four vertices through a translucent render type and pops the pose. The texture and render
 * type are static and shared by all instances.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.withernb.client.texture.CircleTexture;
import net.mcreator.withernb.entities.CircleEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class CircleRenderer extends EntityRenderer<CircleEntity> {
    private static final ResourceLocation TEXTURE = CircleTexture.getTextureLocation();
    /**
     * Built once from TEXTURE, so the per-frame path creates no new render type objects.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    public CircleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(CircleEntity entity, float entityYaw, float partialTicks, 
                     PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 获取渐变透明度和缩放值
        float alpha = entity.getAlpha(partialTicks);
        float scale = entity.getScale(partialTicks);

        // 如果透明度太低，不渲染
        if (alpha <= 0.01f) {
            // Alpha at or below 0.01 returns before pushPose, so the stack is never left
            // unbalanced.
            return;
        }

        poseStack.m_85836_();
        
        // 应用实体旋转
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_5675_(partialTicks)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_5686_(partialTicks)));
        
        // 绘制正方形
        float halfSize = scale / 2.0f;
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        
        VertexConsumer vertexconsumer = buffer.m_6299_(RENDER_TYPE);
        
        // 绘制正方形的四个顶点
        vertexconsumer.m_252986_(matrix4f, -halfSize, -halfSize, 0.0F)
                     .m_85950_(1.0F, 1.0F, 1.0F, alpha)
                     .m_7421_(0.0F, 0.0F)
                     .m_86008_(OverlayTexture.f_118083_)
                     .m_85969_(packedLight)
                     .m_5601_(0.0F, 0.0F, 1.0F)
                     .m_5752_();
        
        vertexconsumer.m_252986_(matrix4f, -halfSize, halfSize, 0.0F)
                     .m_85950_(1.0F, 1.0F, 1.0F, alpha)
                     .m_7421_(0.0F, 1.0F)
                     .m_86008_(OverlayTexture.f_118083_)
                     .m_85969_(packedLight)
                     .m_5601_(0.0F, 0.0F, 1.0F)
                     .m_5752_();
        
        vertexconsumer.m_252986_(matrix4f, halfSize, halfSize, 0.0F)
                     .m_85950_(1.0F, 1.0F, 1.0F, alpha)
                     .m_7421_(1.0F, 1.0F)
                     .m_86008_(OverlayTexture.f_118083_)
                     .m_85969_(packedLight)
                     .m_5601_(0.0F, 0.0F, 1.0F)
                     .m_5752_();
        
        // The fourth corner closes the quad. All four share the +Z normal and the full-bright
        // overlay value, so only packedLight and alpha vary the shading.
        vertexconsumer.m_252986_(matrix4f, halfSize, -halfSize, 0.0F)
                     .m_85950_(1.0F, 1.0F, 1.0F, alpha)
                     .m_7421_(1.0F, 0.0F)
                     .m_86008_(OverlayTexture.f_118083_)
                     .m_85969_(packedLight)
                     .m_5601_(0.0F, 0.0F, 1.0F)
                     .m_5752_();
        
        // Undoes both rotations so sibling entities start from the caller's pose.
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(CircleEntity entity) {
        return TEXTURE;
    }
}
