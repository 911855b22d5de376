// Stand-in of the host (Minecraft 1.20.1): the wither model: shoulders, ribcage, tail and three heads.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class WitherBossModel<T extends WitherBoss> extends HierarchicalModel<T> {
	private final ModelPart root;
	private final ModelPart f_171064_;
	private final ModelPart f_171065_;
	private final ModelPart f_171066_;

	public WitherBossModel(ModelPart root) {
		this.root = root;
		this.f_171064_ = root.getChild("center_head");
		this.f_171065_ = root.getChild("right_head");
		this.f_171066_ = root.getChild("left_head");
	}

	public ModelPart root() {
		return root;
	}

	/** The three heads take the look again each frame. One return: WitherBossModelMixin injects at TAIL. */
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// All three heads take the entity's look here; in the game only the centre head does, the
		// side heads follow their own targets, and the ribcage and tail sway with age.
		for (ModelPart head : new ModelPart[] {f_171064_, f_171065_, f_171066_}) {
			head.yRot = netHeadYaw * ((float) Math.PI / 180.0F);
			head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
		}
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("shoulders", CubeListBuilder.m_171558_().m_171481_(-10.0F, 4.0F, -0.5F, 20.0F, 3.0F, 3.0F), PartPose.f_171404_);
		root.m_171599_("ribcage", CubeListBuilder.m_171558_().m_171481_(-4.0F, 7.0F, -1.0F, 8.0F, 10.0F, 2.0F), PartPose.f_171404_);
		root.m_171599_("tail", CubeListBuilder.m_171558_().m_171481_(-1.0F, 17.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.f_171404_);
		root.m_171599_("center_head", CubeListBuilder.m_171558_().m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
		root.m_171599_("right_head", CubeListBuilder.m_171558_().m_171481_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(-8.0F, 4.0F, 0.0F));
		root.m_171599_("left_head", CubeListBuilder.m_171558_().m_171481_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(10.0F, 4.0F, 0.0F));
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}
}
