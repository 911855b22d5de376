// Stand-in of the host (Minecraft 1.20.1): the wither at twice its model's size.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class WitherBossRenderer extends MobRenderer<WitherBoss, WitherBossModel<WitherBoss>> {
	private static final ResourceLocation WITHER_LOCATION = new ResourceLocation("textures/entity/wither/wither.png");

	public WitherBossRenderer(EntityRendererProvider.Context context) {
		super(context, new WitherBossModel<>(context.m_174023_(ModelLayers.f_171214_)));
	}

	public ResourceLocation m_5478_(WitherBoss entity) {
		return WITHER_LOCATION;
	}

	protected void scale(WitherBoss entity, PoseStack poseStack, float partialTick) {
		// Always twice the model's size here; the game shrinks the wither below 2 while its
		// invulnerable ticks run down.
		poseStack.m_85841_(2.0F, 2.0F, 2.0F);
	}
}
