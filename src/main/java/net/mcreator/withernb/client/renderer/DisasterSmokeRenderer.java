/*
 * Draws a DisasterSmokeEntity as a cluster of eight camera-facing squares scattered around the
 * entity. Their offsets, sizes and opacities come from a Random seeded by the entity id, so one
 * entity's layout repeats identically every frame while different entities look different. An
 * outer pose carries the camera rotation, and an inner push and pop around each square adds that
 * square's offset and then discards it. The scale and alpha from the entity set the size and fade
 * of the whole cluster.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.mcreator.withernb.client.DisasterSmokeTexture;
import net.mcreator.withernb.entities.DisasterSmokeEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class DisasterSmokeRenderer extends EntityRenderer<DisasterSmokeEntity> {
    private static final ResourceLocation TEXTURE = DisasterSmokeTexture.getTextureLocation();
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);
    private final Random random = new Random();

    public DisasterSmokeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(DisasterSmokeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float baseScale = entity.getCurrentScale(partialTicks);
        float baseAlpha = entity.getAlpha(partialTicks);

        if (baseAlpha <= 0.01f) {
            // Near-zero alpha skips the whole cluster before any pose is pushed.
            return;
        }

        // 用实体的id作为随机种子，保证每个实体稳定
        Random rand = new Random(entity.m_19879_() * 31L);
        poseStack.m_85836_();
        // Camera rotation on the outer pose makes every square face the viewer and puts the later
        // offsets in screen-aligned axes.
        poseStack.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());

        poseStack.m_85850_().m_252922_();

        VertexConsumer vertexconsumer = buffer.m_6299_(RENDER_TYPE);

        // 绘制8个小正方形，位置和缩放均基于相机空间
        for (int i = 0; i < 8; i++) {
            // nextFloat is in [0,1), so X and Y fall in [-0.8, 0.8) × baseScale. A baseScale of 2
            // spreads the puffs up to ±1.6.
            float offsetX = (rand.nextFloat() - 0.5f) * baseScale * 1.6f;
            float offsetY = (rand.nextFloat() - 0.5f) * baseScale * 1.6f;
            // Subtracting 0.2 rather than 0.5 biases depth forward: the range is [-0.06, 0.24) ×
            // baseScale.
            float offsetZ = (rand.nextFloat() - 0.2f) * baseScale * 0.3f; // 减小z轴范围
            // The size varies from 0.6 to 1.2 × baseScale, and the opacity from half to full
            // baseAlpha.
            float smallScale = baseScale * (0.6f + rand.nextFloat() * 0.6f);
            float smallAlpha = baseAlpha * (0.5f + rand.nextFloat() * 0.5f);

            poseStack.m_85836_();
            // Translating after the camera rotation moves each puff along the screen's right, up
            // and depth directions.
            poseStack.m_252880_(offsetX, offsetY, offsetZ);
            Matrix4f localMatrix = poseStack.m_85850_().m_252922_();

            // smallScale is used directly as the half-width, so each square is 2 × smallScale
            // across.
            float half = smallScale;
            vertexconsumer.m_252986_(localMatrix, -half, -half, 0.001F).m_85950_(1.0f, 1.0f, 1.0f, smallAlpha).m_7421_(0.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
            vertexconsumer.m_252986_(localMatrix, half, -half, 0.001F).m_85950_(1.0f, 1.0f, 1.0f, smallAlpha).m_7421_(1.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
            vertexconsumer.m_252986_(localMatrix, half, half, 0.001F).m_85950_(1.0f, 1.0f, 1.0f, smallAlpha).m_7421_(1.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
            vertexconsumer.m_252986_(localMatrix, -half, half, 0.001F).m_85950_(1.0f, 1.0f, 1.0f, smallAlpha).m_7421_(0.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
            

            // Drops this puff's offset, so the next iteration starts again from the camera-rotated
            // pose.
            poseStack.m_85849_();
        }

        // Pops the outer camera-rotation pose, which balances the push made before the loop.
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(DisasterSmokeEntity entity) {
        // The single smoke texture is returned for every entity.
        return TEXTURE;
    }
}
