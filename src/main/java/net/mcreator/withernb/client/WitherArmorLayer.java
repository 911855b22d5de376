/*
 * Draws a three-pass shield look over players whose chest slot holds the diamond wither chestplate
 * while that item's shield flag is on. Each frame, render first filters on the item and its NBT.
 * It then draws the whole player model darkened and translucent, and next the head alone with the
 * eyes texture. Last it draws a slightly enlarged copy with a scrolling wither armour texture.
 * Each pass has its own push and pop, so no pass's transform reaches the next one or later layers.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class WitherArmorLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	
	// 使用凋零盔甲纹理
	private static final ResourceLocation WITHER_ARMOR_LOCATION = 
		new ResourceLocation("textures/entity/wither/wither_armor.png");
	
	// 凋零之眼纹理
	private static final ResourceLocation WHITE_EYES_TEXTURE = 
		new ResourceLocation("withernb", "textures/entity/wither_eyes.png");
	
	public WitherArmorLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
		super(renderer);
	}
	
	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
	                   float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		
		// 检查玩家是否穿着钻石凋零胸甲
		ItemStack chestItem = player.m_6844_(EquipmentSlot.CHEST);
		// An empty chest slot fails this check too, so players with nothing there are skipped.
		if (!chestItem.m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) {
			return;
		}
		
		// 检查玩家是否处于护盾状态（从NBT数据读取）
		// 默认为true（护盾在装备时就是激活的）
		boolean shieldActive = chestItem.m_41784_().m_128441_("WitherShieldActive") 
			? chestItem.m_41784_().m_128471_("WitherShieldActive")
			: true;
		
		// 如果护盾未激活，不渲染模型
		if (!shieldActive) {
			return;
		}
		
		PlayerModel<AbstractClientPlayer> playerModel = this.m_117386_();
		
		// 第一步：渲染黑色半透明的人体模型
		poseStack.m_85836_();
		VertexConsumer blackConsumer = buffer.m_6299_(RenderType.m_110473_(
			new ResourceLocation("textures/entity/player/wide/steve.png")
		));
		// Tinting with 0, 0, 0 turns every texel black whatever the skin holds; only the 0.65
		// alpha lets the player show through.
		playerModel.m_7695_(poseStack, blackConsumer, packedLight, OverlayTexture.f_118083_,
			0.0F, 0.0F, 0.0F, 0.65F);
		poseStack.m_85849_();
		
		// 第二步：渲染纯白色的头部和眼睛
		poseStack.m_85836_();
		VertexConsumer eyesConsumer = buffer.m_6299_(
			RenderType.m_110488_(WHITE_EYES_TEXTURE)
		);
		// Only the head part is drawn, and it passes a constant light value in place of
		// packedLight, so its brightness does not follow the scene's lighting.
		playerModel.f_102808_.m_104306_(poseStack, eyesConsumer, 15728640, OverlayTexture.f_118083_,
			1.0F, 1.0F, 1.0F, 1.0F);
		poseStack.m_85849_();
		
		// 第三步：渲染白色发光的护盾纹理（最外层）
		poseStack.m_85836_();
		// The 2% enlargement keeps the armour shell just outside the body from the first pass, so
		// the two surfaces do not coincide.
		poseStack.m_85841_(1.02F, 1.02F, 1.02F);
		
		// 使用凋零盔甲纹理，通过UV偏移来实现动画效果
		float uvOffset = (player.f_19797_ + partialTick) * 0.01F;
		VertexConsumer armorConsumer = buffer.m_6299_(
			RenderType.m_110436_(WITHER_ARMOR_LOCATION, uvOffset, uvOffset)
		);
		playerModel.m_7695_(poseStack, armorConsumer, packedLight, OverlayTexture.f_118083_,
			1.0F, 1.0F, 1.0F, 0.6F);
		poseStack.m_85849_();
	}
}
