/*
 * Draws a SonicBurstEntity as a flat textured square centred on the entity and turned to face the
 * camera. The entity supplies a radius and an alpha for the current partial tick. The radius
 * becomes the square's half-width, and the alpha is written into every vertex. A burst whose
 * radius grows while its alpha falls therefore shows as an expanding, fading image. The texture
 * getter returns the same static location the render type was made from.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.withernb.client.SonicBurstTexture;
import net.mcreator.withernb.entities.SonicBurstEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class SonicBurstRenderer extends EntityRenderer<SonicBurstEntity> {
    private static final ResourceLocation TEXTURE = SonicBurstTexture.getTextureLocation();
    /**
     * Built once from the static texture and shared by all instances.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);

    public SonicBurstRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(SonicBurstEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Both values are interpolated with partialTicks, so the size changes smoothly between
        // ticks; a radius of 1.5 gives a square 3 blocks across.
        float radius = entity.getCurrentRadius(partialTicks);
        float alpha = entity.getCurrentAlpha(partialTicks);

        // A nearly invisible burst returns before the pose stack is touched, so no cleanup is
        // needed.
        if (alpha <= 0.01f) return;

        poseStack.m_85836_();

        // 使用 Minecraft 内置的相机旋转来确保面向玩家
        Minecraft mc = Minecraft.m_91087_();
        // The rotation must be applied before the matrix is read below, because every vertex is
        // transformed by that captured matrix; drawn without it, the square would stay fixed in
        // world space.
        poseStack.m_252781_(mc.f_91063_.m_109153_().m_253121_());

        // 获取变换矩阵
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 获取顶点缓冲
        VertexConsumer vc = buffer.m_6299_(RENDER_TYPE);

        // 正方形的四个角，相对于实体位置
        float halfSize = radius;

        // 渲染一个面向玩家的正方形
        // 顶点位置：左下(-r,-r)，右下(r,-r)，右上(r,r)，左上(-r,r)

        // 左下角
        vc.m_252986_(matrix, -halfSize, -halfSize, 0.001f)
                .m_85950_(1.0f, 1.0f, 1.0f, alpha)
                .m_7421_(0.0f, 0.0f)  // UV
                .m_86008_(OverlayTexture.f_118083_)  // 覆盖纹理
                .m_85969_(packedLight)  // 光照
                .m_5601_(0.0f, 0.0f, 1.0f)  // 法线
                .m_5752_();  // 结束顶点

        // 右下角
        vc.m_252986_(matrix, halfSize, -halfSize, 0.001f)
                .m_85950_(1.0f, 1.0f, 1.0f, alpha)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();

        // 右上角
        vc.m_252986_(matrix, halfSize, halfSize, 0.001f)
                .m_85950_(1.0f, 1.0f, 1.0f, alpha)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();

        // 左上角
        vc.m_252986_(matrix, -halfSize, halfSize, 0.001f)
                .m_85950_(1.0f, 1.0f, 1.0f, alpha)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();

        // The corners above run bottom-left, bottom-right, top-right, top-left with UVs (0,0),
        // (1,0), (1,1), (0,1), so the whole texture covers the square exactly once; their z of
        // 0.001 sits just in front of the entity origin. This call restores the pose stack so the
        // camera rotation does not carry over to later draws.
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(SonicBurstEntity entity) {
        return TEXTURE;
    }
}
