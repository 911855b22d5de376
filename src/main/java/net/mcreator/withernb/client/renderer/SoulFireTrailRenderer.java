/*
 * Draws a SoulFireTrailEntity as a bent line running through its current position and three trail
 * positions the entity reports, shaded from light cyan at the head to deep blue at the tail. Each
 * point is turned into an offset from the entity's position. A jittered midpoint is then placed
 * between each neighbouring pair, giving seven points and six segments. Each segment is sent as a
 * two-vertex line, with colours from getArcColor. The texture getter returns null.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.mcreator.withernb.entities.SoulFireTrailEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class SoulFireTrailRenderer extends EntityRenderer<SoulFireTrailEntity> {

    public SoulFireTrailRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(SoulFireTrailEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {

        float alpha = entity.getAlpha(partialTicks);
        // Returning here, before anything is computed or pushed, skips all work for a faded trail.
        if (alpha <= 0.01f) return;

        // 获取实体的当前世界位置
        Vec3 currentPos = entity.m_20182_();

        // 获取拖尾点（3个点）
        Vec3 p1 = entity.getTrailPosition(1);
        Vec3 p2 = entity.getTrailPosition(2);
        Vec3 p3 = entity.getTrailPosition(3);

        // 将四个点转换为相对于实体的局部坐标
        Vec3[] worldPoints = {currentPos, p1, p2, p3};
        Vec3[] localPoints = new Vec3[worldPoints.length];

        for (int i = 0; i < worldPoints.length; i++) {
            // Subtracting currentPos makes localPoints[0] zero and the rest offsets from it, so
            // the vertices are drawn relative to the entity rather than at absolute world
            // coordinates.
            localPoints[i] = worldPoints[i].m_82546_(currentPos);
        }

        // 使用随机数生成器
        Random rand = new Random(entity.m_19879_() * 31L);
        // Each jitter component is (nextFloat - 0.5) * 0.25, so a midpoint moves at most 0.125
        // along each axis.
        float wobble = 0.25f;

        // 生成平滑的弧形点
        Vec3 mid0 = localPoints[0].m_82549_(localPoints[1]).m_82490_(0.5).m_82520_(
                (rand.nextFloat() - 0.5f) * wobble,
                (rand.nextFloat() - 0.5f) * wobble,
                (rand.nextFloat() - 0.5f) * wobble
        );

        // Random values are drawn in order (mid0, then mid1, then mid2, each x, y, z), so
        // reordering these calls changes every trail's shape.
        Vec3 mid1 = localPoints[1].m_82549_(localPoints[2]).m_82490_(0.5).m_82520_(
                (rand.nextFloat() - 0.5f) * wobble,
                (rand.nextFloat() - 0.5f) * wobble,
                (rand.nextFloat() - 0.5f) * wobble
        );

        Vec3 mid2 = localPoints[2].m_82549_(localPoints[3]).m_82490_(0.5).m_82520_(
                (rand.nextFloat() - 0.5f) * wobble,
                (rand.nextFloat() - 0.5f) * wobble,
                (rand.nextFloat() - 0.5f) * wobble
        );

        // Trail points and midpoints alternate, so segment i always joins neighbouring entries; 7
        // points give 6 segments.
        Vec3[] arcPoints = {
                localPoints[0],  // 当前头部位置
                mid0,
                localPoints[1],  // P1
                mid1,
                localPoints[2],  // P2
                mid2,
                localPoints[3]   // P3
        };

        // 获取线段渲染类型
        RenderType renderType = RenderType.m_110504_();
        // Falls back to another render type only if the lines type is null.
        if (renderType == null) {
            // This fallback is used only when the lines type is null.
            renderType = RenderType.f_110371_;
        }

        poseStack.m_85836_();

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // A single consumer is fetched once and reused for every segment.
        VertexConsumer vc = buffer.m_6299_(renderType);

        // 绘制弧形
        for (int i = 0; i < arcPoints.length - 1; i++) {
            Vec3 from = arcPoints[i];
            Vec3 to = arcPoints[i + 1];

            // 计算当前段的颜色渐变
            float t1 = (float)i / (float)(arcPoints.length - 1);
            float t2 = (float)(i + 1) / (float)(arcPoints.length - 1);

            int color1 = getArcColor(t1, alpha);
            int color2 = getArcColor(t2, alpha);

            // getArcColor packs red into the low byte and blue into bits 16 to 23, so red is read
            // from the low byte here; the packed alpha byte is ignored, and the float alpha is
            // passed directly instead.
            float r1 = (color1 & 0xFF) / 255.0f;
            float g1 = ((color1 >> 8) & 0xFF) / 255.0f;
            float b1 = ((color1 >> 16) & 0xFF) / 255.0f;

            float r2 = (color2 & 0xFF) / 255.0f;
            float g2 = ((color2 >> 8) & 0xFF) / 255.0f;
            float b2 = ((color2 >> 16) & 0xFF) / 255.0f;

            // The normal is the segment's direction, which the lines shader widens the line across.
            Vec3 dir = to.m_82546_(from).m_82541_();
            // Each segment writes its own start and end vertex, so shared points are emitted
            // twice, once for each segment that touches them.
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
     * Fades linearly with t and packs the result as alpha, blue, green, red from high byte to low;
     * t=0 gives bytes 76, 204, 255 and t=1 gives 25, 76, 204 for red, green, blue, with alpha 1.0
     * becoming 255.
     */
    private int getArcColor(float t, float alpha) {
        // 弧顶亮青色 (0.3, 0.8, 1.0)，弧底深蓝 (0.1, 0.3, 0.8)
        float r = 0.3f - t * 0.2f;
        float g = 0.8f - t * 0.5f;
        float b = 1.0f - t * 0.2f;

        int ia = (int)(alpha * 255);
        int ir = (int)(r * 255);
        int ig = (int)(g * 255);
        int ib = (int)(b * 255);

        return (ia << 24) | (ib << 16) | (ig << 8) | ir;
    }

    @Override
    public ResourceLocation m_5478_(SoulFireTrailEntity entity) {
        // Drawing here never looks up a texture, so this getter returns null.
        return null;
    }
}
