/*
 * Overlays a scaled, scrolling energy texture on the wither boss model while its persistent data
 * marks a charge or a slow crush as active. Render reads both flags and gives up if neither is set
 * or m_31502_ is positive. Otherwise it picks a tint from the flags and draws the parent model 10%
 * larger with that tint at 0.7 alpha.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WitherPowerLayer extends RenderLayer<WitherBoss, WitherBossModel<WitherBoss>> {
    private static final ResourceLocation POWER_TEXTURE = 
        new ResourceLocation("textures/entity/creeper/creeper_armor.png");

    public WitherPowerLayer(RenderLayerParent<WitherBoss, WitherBossModel<WitherBoss>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                      WitherBoss entity, float limbSwing, float limbSwingAmount, 
                      float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        CompoundTag tag = entity.getPersistentData();
        // Missing keys read as false, so the layer stays off until these flags are written.
        boolean isCharge = tag.m_128471_("chargeActive");
        boolean isSlowCrush = tag.m_128471_("slowCrushActive");
        
        // 只在冲锋或慢速重击激活时渲染
        if (!isCharge && !isSlowCrush) {
            return;
        }
        
        // 凋零无敌时间内不渲染能量层
        if (entity.m_31502_() > 0) {
            return;
        }
        
        // 根据功能设置颜色
        float red, green, blue;
        // Charge wins when both flags are set, so an overlap renders red rather than white.
        if (isCharge) {
            // 冲锋：红色能量
            red = 1.0f;
            green = 0.2f;
            blue = 0.2f;
        } else {
            // 慢速重击：白色能量
            red = 1.0f;
            green = 1.0f;
            blue = 1.0f;
        }
        float alpha = 0.7f;
        
        // 纹理滚动动画
        float uvOffset = (entity.f_19797_ + partialTick) * 0.01f;
        
        poseStack.m_85836_();
        
        // 稍微放大
        float scale = 1.1f;
        poseStack.m_85841_(scale, scale, scale);
        
        // 使用能量层渲染类型
        VertexConsumer vertexConsumer = buffer.m_6299_(
            RenderType.m_110436_(POWER_TEXTURE, uvOffset, uvOffset * 0.5f % 1.0f));
        
        // 渲染能量层
        this.m_117386_().m_7695_(
            poseStack, vertexConsumer, packedLight,
            OverlayTexture.f_118083_,
            red, green, blue, alpha
        );
        
        // Pops the scale so it does not carry into later layers.
        poseStack.m_85849_();
    }
}
