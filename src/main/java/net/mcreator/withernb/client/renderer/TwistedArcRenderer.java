/*
 * Draws a TwistedArcEntity as a line through the list of points the entity provides, coloured from
 * yellow at the first point to orange at the last and faded by the entity's alpha. The points are
 * drawn in the pose stack's space as given, with no offset applied here. Each pair of consecutive
 * points becomes a two-vertex line segment. Nothing is drawn when alpha is at or below 0.01 or
 * when there are fewer than two points, and the texture getter returns null.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.mcreator.withernb.entities.TwistedArcEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class TwistedArcRenderer extends EntityRenderer<TwistedArcEntity> {

    public TwistedArcRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(TwistedArcEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {

        float alpha = entity.getAlpha(partialTicks);
        if (alpha <= 0.01f) return;

        List<Vec3> arcPoints = entity.getArcPoints();
        // With one point there would be no segment, and the t divisor size - 1 would be zero, so
        // lists shorter than two return here, before the pose stack changes.
        if (arcPoints.size() < 2) return;

        // 获取渲染类型
        RenderType renderType = RenderType.m_110504_();
        // Uses a fallback render type only when the lines type is null.
        if (renderType == null) {
            // The fallback applies only if the lines type is null.
            renderType = RenderType.f_110371_;
        }

        poseStack.m_85836_();

        // 获取变换矩阵
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer vc = buffer.m_6299_(renderType);

        // 绘制连接各点的线段
        for (int i = 0; i < arcPoints.size() - 1; i++) {
            Vec3 from = arcPoints.get(i);
            Vec3 to = arcPoints.get(i + 1);

            // 计算颜色（沿弧线渐变）
            float t1 = (float)i / (float)(arcPoints.size() - 1);
            float t2 = (float)(i + 1) / (float)(arcPoints.size() - 1);

            // 从黄色渐变到橙色
            int color1 = getArcColor(t1, alpha);
            int color2 = getArcColor(t2, alpha);

            // Red is read from the low byte and blue from bits 16 to 23, matching getArcColor's
            // packing; the float alpha is used directly rather than the packed byte.
            float r1 = (color1 & 0xFF) / 255.0f;
            float g1 = ((color1 >> 8) & 0xFF) / 255.0f;
            float b1 = ((color1 >> 16) & 0xFF) / 255.0f;

            float r2 = (color2 & 0xFF) / 255.0f;
            float g2 = ((color2 >> 8) & 0xFF) / 255.0f;
            float b2 = ((color2 >> 16) & 0xFF) / 255.0f;

            // 绘制线段
            // The normal is the segment's direction, which the lines shader widens the line across.
            Vec3 dir = to.m_82546_(from).m_82541_();
            // Each segment emits its own pair of vertices, so inner points are written twice and
            // every pair forms one independent line.
            vc.m_252986_(matrix, (float)from.f_82479_, (float)from.f_82480_, (float)from.f_82481_)
                    .m_85950_(r1, g1, b1, alpha)
                    .m_5601_((float)dir.f_82479_, (float)dir.f_82480_, (float)dir.f_82481_)
                    .m_5752_();

            vc.m_252986_(matrix, (float)to.f_82479_, (float)to.f_82480_, (float)to.f_82481_)
                    .m_85950_(r2, g2, b2, alpha)
                    .m_5601_((float)dir.f_82479_, (float)dir.f_82480_, (float)dir.f_82481_)
                    .m_5752_();
        }

        poseStack.m_85849_();
    }

    /**
     * Keeps red at 255 and lowers green and blue with t, packing alpha, blue, green, red from high
     * byte to low; t=0 gives 255, 204, 51 and t=1 gives 255, 127, 12.
     */
    private int getArcColor(float t, float alpha) {
        // 从黄色渐变到橙色
        // 起点: (1.0, 0.8, 0.2)，终点: (1.0, 0.5, 0.05)
        float r = 1.0f;
        float g = 0.8f - t * 0.3f;
        float b = 0.2f - t * 0.15f;

        int a = (int)(alpha * 255);
        int ir = (int)(r * 255);
        int ig = (int)(g * 255);
        int ib = (int)(b * 255);

        return (a << 24) | (ib << 16) | (ig << 8) | ir;
    }

    @Override
    public ResourceLocation m_5478_(TwistedArcEntity entity) {
        // Drawing here never looks up a texture, so this getter returns null.
        return null;
    }
}
