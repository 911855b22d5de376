// Stand-in of the host (Minecraft 1.20.1): a model part: its pose, its cubes and its named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
	/** Each face's four corners; a corner's bits 0, 1, 2 choose the far x, y, z. */
	private static final int[][] FACES = {{0, 2, 3, 1}, {4, 5, 7, 6}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 3, 7, 5}};
	public float x, y, z, f_104203_, yRot, zRot;
	public boolean visible = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** Its cubes (four vertices a face) in its pose, then its children. */
	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!visible) return;
		poseStack.m_85836_();
		poseStack.m_252880_(x / 16.0F, y / 16.0F, z / 16.0F);
		poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, f_104203_));
		Matrix4f matrix = poseStack.m_85850_().m_252922_();
		for (Cube cube : cubes) {
			for (int[] face : FACES) {
				for (int k = 0; k < 4; k++) {
					int corner = face[k];
					// Here each corner's UV is 0 or 1 and the normal is zero; the game gives each
					// face its texture area and its normal.
					consumer.m_252986_(matrix, cube.at(corner, 1, 0), cube.at(corner, 2, 1), cube.at(corner, 4, 2)).m_85950_(r, g, b, a)
							.m_7421_(k == 1 || k == 2 ? 1 : 0, k >= 2 ? 1 : 0).m_86008_(overlay).m_85969_(light).m_5601_(0, 0, 0).m_5752_();
				}
			}
		}
		for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
		poseStack.m_85849_();
	}

	/** A box from min to max, in 1/16 block. */
	public record Cube(float[] min, float[] max) {
		float at(int corner, int bit, int axis) {
			return ((corner & bit) == 0 ? min[axis] : max[axis]) / 16.0F;
		}
	}
}
