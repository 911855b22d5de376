/*
 * Draws a flash at an entity: three stacked, camera-facing textured squares form a glowing core,
 * and ten jagged two-segment lines spread around it when the entity's arc length is above 0.01.
 * The entity supplies alpha, core size and arc length for the partial tick, and nothing at all is
 * drawn when alpha is 0.01 or less. The core squares share one texture and render type. The arcs
 * use a separate line render type and are built after the core's rotation has been undone.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.mcreator.withernb.client.FlashTexture;
import net.mcreator.withernb.entities.FlashEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class FlashRenderer extends EntityRenderer<FlashEntity> {
    private static final ResourceLocation CORE_TEXTURE = FlashTexture.getTextureLocation();
    private static final RenderType CORE_RENDER_TYPE = RenderType.m_234338_(CORE_TEXTURE);
    private final Random random = new Random();

    public FlashRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(FlashEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float alpha = entity.getAlpha(partialTicks);
        if (alpha <= 0.01F) return;

        float coreSize = entity.getCoreSize(partialTicks);
        float arcLength = entity.getArcLength(partialTicks);

        poseStack.m_85836_();

        Quaternionf cameraRot = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();
        // Rotating by the camera's orientation turns the core squares, which lie in the x–y plane,
        // toward the viewer.
        poseStack.m_252781_(cameraRot);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        VertexConsumer coreVc = buffer.m_6299_(CORE_RENDER_TYPE);
        // With coreSize 1 and alpha 1 the layers are half-width 1 at z 0, half-width 0.75 at z
        // -0.3 with alpha 0.6, and half-width 0.5 at z 0.3 with alpha 0.4.
        drawGlowQuad(matrix, coreVc, 0, coreSize, alpha, packedLight);
        drawGlowQuad(matrix, coreVc, -coreSize * 0.3f, coreSize * 0.75f, alpha * 0.6f, packedLight);
        drawGlowQuad(matrix, coreVc, coreSize * 0.3f, coreSize * 0.5f, alpha * 0.4f, packedLight);

        poseStack.m_85849_();

        // The arcs are built after the core's pose block is closed, so they lie in the entity's
        // own frame rather than facing the camera.
        if (arcLength > 0.01f) {
            renderArcs(entity, alpha, arcLength, poseStack, buffer, packedLight);
        }
    }

    /**
     * Emits one square of side 2 × half at depth zOffset with corners (-,-), (+,-), (+,+), (-,+),
     * texture coordinates 0 to 1 on each axis, and a white colour carrying alpha.
     */
    private void drawGlowQuad(Matrix4f matrix, VertexConsumer vc, float zOffset, float half, float alpha, int packedLight) {
        vc.m_252986_(matrix, -half, -half, zOffset).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_7421_(0.0f, 0.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(matrix, half, -half, zOffset).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_7421_(1.0f, 0.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(matrix, half, half, zOffset).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_7421_(1.0f, 1.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(matrix, -half, half, zOffset).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_7421_(0.0f, 1.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
    }

    private void renderArcs(FlashEntity entity, float alpha, float length, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        RenderType arcRenderType = RenderType.m_110504_();
        if (arcRenderType == null) arcRenderType = RenderType.f_110371_;

        // Seeding from the entity's value makes every frame replay the same draws, so the arcs
        // keep their layout; adding or reordering random draws below reshapes every arc after that
        // point.
        Random arcRand = new Random(entity.m_19879_() * 31L);
        int arcCount = 10;
        float baseY = 0.1f;

        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        for (int i = 0; i < arcCount; i++) {
            // Arcs are spaced evenly around the circle and each is shifted by up to 0.5 radians;
            // for i = 3 the base angle is about 1.885 radians.
            float angle = (float)(i * (2 * Math.PI / arcCount) + arcRand.nextFloat() * 0.5f);
            float dirX = Mth.m_14089_(angle);
            float dirZ = Mth.m_14031_(angle);

            int segments = 3 + arcRand.nextInt(3);

            Vec3 start = new Vec3(0, baseY, 0);
            // The end lies length away along the arc's direction, with its height up to a quarter
            // of length above or below baseY: for length 2, between -0.4 and 0.6.
            Vec3 end = new Vec3(dirX*length, baseY + (arcRand.nextFloat()-0.5f)*0.5f*length, dirZ*length);

            float midAngle = angle + (arcRand.nextFloat()-0.5f)*0.8f;
            float midDist = length * 0.6f;
            // The middle point turns up to 0.4 radians off the arc's direction and sits at 60
            // percent of length, and its height varies by up to 0.4 whatever the length.
            Vec3 mid = new Vec3(Mth.m_14089_(midAngle)*midDist, baseY + (arcRand.nextFloat()-0.5f)*0.8f, Mth.m_14031_(midAngle)*midDist);

            Vec3[] points = {start, mid, end};

            int alphaByte = (int)(alpha * 255.0F);
            int startColor = (alphaByte << 24) | (0xFF << 16) | (0xFF << 8) | 0xFF;
            // The channels give a middle colour of red 1, green and blue about 0.78, and an end
            // colour of red 1, green about 0.59, blue about 0.39. Only these three channels are
            // unpacked below, and the vertices take alpha directly.
            int midColor = (alphaByte << 24) | (0xFF << 16) | (0xC8 << 8) | 0xC8;
            int endColor = (alphaByte << 24) | (0xFF << 16) | (0x96 << 8) | 0x64;

            VertexConsumer vc = buffer.m_6299_(arcRenderType);

            for (int j=0;j<points.length-1;j++) {
                Vec3 p1 = points[j], p2 = points[j+1];
                int c1 = j==0? startColor : midColor;
                int c2 = j+1==points.length-1? endColor : midColor;
                // Red is read from bits 16 to 23 and blue from the low byte, as the colours were
                // packed.
                float r1 = ((c1>>16) & 0xFF)/255.0F;
                float g1 = ((c1>>8) & 0xFF)/255.0F;
                float b1 = (c1 & 0xFF)/255.0F;
                float r2 = ((c2>>16) & 0xFF)/255.0F;
                float g2 = ((c2>>8) & 0xFF)/255.0F;
                float b2 = (c2 & 0xFF)/255.0F;
                // Each segment adds two vertices, so the arc render type receives line pairs. Each
                // arc has two segments: start to mid, then mid to end. The normal is the segment's
                // direction, which the lines shader widens the line across.
                Vec3 dir = p2.m_82546_(p1).m_82541_();
                vc.m_252986_(matrix,(float)p1.f_82479_,(float)p1.f_82480_,(float)p1.f_82481_).m_85950_(r1,g1,b1,alpha).m_5601_((float)dir.f_82479_,(float)dir.f_82480_,(float)dir.f_82481_).m_5752_();
                vc.m_252986_(matrix,(float)p2.f_82479_,(float)p2.f_82480_,(float)p2.f_82481_).m_85950_(r2,g2,b2,alpha).m_5601_((float)dir.f_82479_,(float)dir.f_82480_,(float)dir.f_82481_).m_5752_();
            }
        }

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(FlashEntity entity) {
        return CORE_TEXTURE;
    }
}
