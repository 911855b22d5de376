/*
 * Draws a translucent, scrolling wither-armour shell around a wither boss while the boolean
 * crystalShield in its persistent data is true. Render receives a plain Entity and filters to
 * WitherBoss itself. It then shifts and enlarges the pose and draws the parent model with a white
 * tint at half alpha.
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
 * 凋零BOSS护盾效果层
 * 在护盾激活时为BOSS添加视觉效果
 */
public class WitherBossShieldLayer extends RenderLayer {
	private static final ResourceLocation SHIELD_TEXTURE = 
		new ResourceLocation("textures/entity/wither/wither_armor.png");
	
	public WitherBossShieldLayer(RenderLayerParent parent) {
		super(parent);
	}
	
	/**
	 * The pose is shifted by -0.3 on Y before scaling by 1.15, so the shift itself is not
	 * enlarged; the scroll runs at 0.02 per tick, e.g. 0.4 after 20 ticks.
	 */
	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity,
	                   float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
	                   float netHeadYaw, float headPitch) {
		// Entities other than a wither boss are ignored.
		if (!(entity instanceof WitherBoss wither)) {
			return;
		}
		
		// 检查护盾状态
		CompoundTag persistentData = wither.getPersistentData();
		// A missing key reads as false, so no shell is drawn until the flag has been set.
		boolean hasShield = persistentData.m_128471_("crystalShield");
		
		if (!hasShield) {
			return;
		}
		
		// 渲染护盾效果 - 使用凋零盔甲纹理
		poseStack.m_85836_();
		
		// 移动到凋零上方
		poseStack.m_85837_(0.0, -0.3, 0.0);
		
		// 缩放护盾
		poseStack.m_85841_(1.15F, 1.15F, 1.15F);
		
		// 使用时间作为动画偏移
		float uvOffset = (wither.f_19797_ + partialTick) * 0.02F;
		
		// 渲染半透明的护盾
		VertexConsumer shieldConsumer = buffer.m_6299_(
			RenderType.m_110436_(SHIELD_TEXTURE, uvOffset, uvOffset)
		);
		
		// 使用白色半透明渲染
		this.m_117386_().m_7695_(poseStack, shieldConsumer, packedLight, 
			OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.5F);
		
		// Pops the pose pushed before the shift and scale so neither reaches later layers.
		poseStack.m_85849_();
	}
}
