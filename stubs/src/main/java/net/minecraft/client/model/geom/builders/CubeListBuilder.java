// Stand-in of the host (Minecraft 1.20.1): the boxes of one part (texture offsets are not kept: nothing is drawn).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
	final List<ModelPart.Cube> cubes = new ArrayList<>();

	public static CubeListBuilder m_171558_() {
		return new CubeListBuilder();
	}

	public CubeListBuilder m_171514_(int u, int v) {
		return this;
	}

	public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
		cubes.add(new ModelPart.Cube(new float[] {x, y, z}, new float[] {x + width, y + height, z + depth}));
		return this;
	}
}
