// Stand-in of the host (Minecraft 1.20.1): head, body, arms and legs; the head follows the look.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Turns only the head to the look, unlike the game's HumanoidModel, which also swings arms and
 * legs and has a hat layer.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart f_102808_;
	private final List<ModelPart> parts;

	public HumanoidModel(ModelPart root) {
		this.f_102808_ = root.getChild("head");
		this.parts = List.of(f_102808_, root.getChild("body"), root.getChild("right_arm"), root.getChild("left_arm"), root.getChild("right_leg"),
				root.getChild("left_leg"));
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.f_102808_.yRot = netHeadYaw * ((float) Math.PI / 180.0F);
		this.f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
	}

	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		for (ModelPart part : parts) part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
	}
}
