/*
 * Renders a DarkCrystalEntity with a SkullModel drawn twice. The first pass draws a textured
 * crystal at scale 2. The second draws a slightly larger shell at scale 2.1 that uses the wither
 * armor texture through a scrolling render type at 0.6 alpha. Both passes repeat the same lift,
 * spin and flip so the shell stays aligned with the body. Each pass is wrapped in its own push and
 * pop, so the second starts from the caller's pose rather than from the first pass's transforms.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.withernb.client.DarkCrystalTexture;
import net.mcreator.withernb.entities.DarkCrystalEntity;
import net.minecraft.client.model.SkullModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class DarkCrystalRenderer extends EntityRenderer<DarkCrystalEntity> {
    private final SkullModel model;
    private static final ResourceLocation CRYSTAL_TEXTURE = DarkCrystalTexture.getTextureLocation();
    private static final ResourceLocation SHIELD_TEXTURE = new ResourceLocation("textures/entity/wither/wither_armor.png");

    public DarkCrystalRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is baked once from the context's layer set and reused for both passes on every
        // frame.
        this.model = new SkullModel(context.m_174023_(ModelLayers.f_171220_));
    }

    @Override
    public void m_7392_(DarkCrystalEntity entity, float entityYaw, float partialTicks, 
                     PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        
        // 计算动画参数（旋转角度和护盾纹理偏移）
        float age = (entity.f_19797_ + partialTicks) * 0.01F;
        // The spin is 3 degrees per tick (rotation * 3), so the crystal turns fully every 120
        // ticks.
        float rotation = entity.f_19797_ + partialTicks;
        
        // 渲染水晶本体
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.25F, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * 3.0F));
        poseStack.m_85841_(2, 2, 2);
        // A 180° turn about X flips the model upright, because entity models are authored with Y
        // pointing down.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180F));
        
        // This render type is looked up on every frame from CRYSTAL_TEXTURE, while the shield's
        // type below is rebuilt each frame with the current offset.
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(CRYSTAL_TEXTURE));
        model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        
        // 渲染能量护盾效果（使用凋零的护甲层纹理）
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.25F, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * 3.0F));
        // At 2.1 instead of 2, the shell's faces sit just outside the crystal's instead of
        // coinciding with them.
        poseStack.m_85841_(2.1F, 2.1F, 2.1F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180F));
        
        // The same age value is passed for both texture offsets, so the armor pattern drifts
        // diagonally over time.
        RenderType renderType = RenderType.m_110436_(SHIELD_TEXTURE, age, age);
        VertexConsumer shieldConsumer = buffer.m_6299_(renderType);
        // The final argument sets the shell's alpha to 0.6, which lets the crystal show through
        // it.
        model.m_7695_(poseStack, shieldConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.6F);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(DarkCrystalEntity entity) {
        // Only the crystal texture is reported here, even though the shield pass draws with
        // SHIELD_TEXTURE.
        return CRYSTAL_TEXTURE;
    }
}
