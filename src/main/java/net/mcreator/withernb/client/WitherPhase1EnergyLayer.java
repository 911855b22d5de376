/*
 * Flashes a blue-tinted scrolling overlay on a wither boss for half a second after it loses
 * health, but only while its health stays above half. Render both decides and records. It compares
 * current health with the lastHealth kept in the entity's persistent data and stamps
 * energyShieldUntil with a wall-clock deadline on a drop. It then stores the current health for
 * the next frame.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;

/**
 * 凋零一阶段护盾能量激活时的低饱和度蓝色纹理渲染层
 */
public class WitherPhase1EnergyLayer extends RenderLayer {
	private static final ResourceLocation TEXTURE = 
		new ResourceLocation("textures/entity/creeper/creeper_armor.png");
	
	public WitherPhase1EnergyLayer(RenderLayerParent parent) {
		super(parent);
	}
	
	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity,
	                   float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
	                   float netHeadYaw, float headPitch) {
		
		if (!(entity instanceof WitherBoss wither)) {
			return;
		}
		
		// 只在一阶段（血量高于一半）时渲染
		float maxHealth = wither.m_21233_();
		float currentHealth = wither.m_21223_();
		// Example: with 300 max health the threshold is 150, so at 150 or below the layer stays
		// hidden and the tracking below is not updated.
		float healthThreshold = maxHealth / 2;
		
		if (currentHealth <= healthThreshold) {
			return;
		}
		
		// 检查护盾能量是否激活（受击时触发，0.5秒后消失）
		CompoundTag persistentData = wither.getPersistentData();
		
		// A missing lastHealth is taken as max health, and a missing energyShieldUntil reads as 0,
		// which has already passed, so nothing shows before the first drop.
		float lastHealth = persistentData.m_128441_("lastHealth") ? persistentData.m_128457_("lastHealth") : maxHealth;
		long energyShieldUntil = persistentData.m_128454_("energyShieldUntil");
		
		// Since lastHealth is overwritten every rendered frame, each drop sets the deadline once;
		// steady or rising health leaves the earlier deadline in place.
		if (currentHealth < lastHealth) {
			// 受到攻击时，激活护盾能量层，持续0.5秒
			energyShieldUntil = System.currentTimeMillis() + 500; // 0.5秒
			persistentData.m_128356_("energyShieldUntil", energyShieldUntil);
		}
		// 更新上一帧的血量
		persistentData.m_128350_("lastHealth", currentHealth);
		
		// 如果护盾能量未激活，不渲染（0.5秒后自动消失）
		if (System.currentTimeMillis() >= energyShieldUntil) {
			return;
		}
		
		poseStack.m_85836_();
		
		poseStack.m_85837_(0.0D, 0.0D, 0.0D);
		poseStack.m_85841_(1.15f, 1.15f, 1.15f);
		
		// 流动效果
		float flow = (wither.f_19797_ + partialTick) * 0.01f;
		
		// 渲染低饱和度蓝色纹理
		VertexConsumer vertexConsumer = buffer.m_6299_(
			RenderType.m_110436_(TEXTURE, flow, flow));
		// The tint halves red and green and keeps blue and alpha at full.
		this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight,
			OverlayTexture.f_118083_, 0.5f, 0.5f, 1.0f, 1.0f); // RGB低饱和度蓝色
		
		poseStack.m_85849_();
	}
}
