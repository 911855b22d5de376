/*
 * Builds the single mesh layer for the crystal model. It is one part named crystal holding one
 * cube, with UV offset 0,0 and the numbers 16 and 16 given to the layer.
 */
package net.mcreator.withernb.client.model;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Mesh of the SIMPLE_CRYSTAL model layer: one 4 by 4 by 4 cube centred on the origin.
 */
public class SimpleCrystalModel {
    /**
     * Makes a new mesh on each call and caches nothing.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("crystal", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }
}
