/*
 * Draws a WitherBulletEntity as a small camera-facing square textured with the vanilla wither
 * skull projectile image, always fully opaque. The render method rotates the pose by the camera's
 * orientation and writes four corner vertices 0.15 from the centre. It then restores the pose. The
 * texture getter returns the same static location the render type was built from.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.withernb.entities.WitherBulletEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class WitherBulletRenderer extends EntityRenderer<WitherBulletEntity> {
    /**
     * The path has no namespace, so it resolves in the default minecraft namespace.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/projectiles/wither_skull.png");
    /**
     * Created once and shared, like the texture location it wraps.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    public WitherBulletRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(WitherBulletEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // There is no alpha or visibility check, so every bullet that reaches this method is
        // drawn.
        poseStack.m_85836_();

        // 面向玩家旋转
        Quaternionf cameraRotation = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();
        // Rotating by the camera's orientation before the matrix is captured keeps the square's
        // face turned toward the viewer.
        poseStack.m_252781_(cameraRotation);

        // 获取变换矩阵
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 渲染缓冲区
        VertexConsumer vc = buffer.m_6299_(RENDER_TYPE);

        // 渲染一个小的正方形来模拟凋灵骷髅头
        float halfSize = 0.15f; // 子弹的大小


        // 左下角
        vc.m_252986_(matrix, -halfSize, -halfSize, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();

        // 右下角
        vc.m_252986_(matrix, halfSize, -halfSize, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();

        // 右上角
        vc.m_252986_(matrix, halfSize, halfSize, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();

        // 左上角
        vc.m_252986_(matrix, -halfSize, halfSize, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();



        // The corners above form a 0.3-wide square with UVs running from (0,0) to (1,1), so the
        // entire image file is stretched over it; a colour of 255 on every channel leaves the
        // texture untinted. This call restores the pose stack so the camera rotation stays local
        // to this bullet.
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(WitherBulletEntity entity) {
        return TEXTURE;
    }
}
