// Stand-in of the host (Minecraft 1.20.1): takes vertices one attribute at a time; endVertex ends each.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
	VertexConsumer vertex(double x, double y, double z);

	/** The position transformed by the matrix. */
	default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
		Vector4f p = matrix.transform(new Vector4f(x, y, z, 1.0F));
		return vertex(p.x, p.y, p.z);
	}

	VertexConsumer m_6122_(int r, int g, int b, int a);

	default VertexConsumer m_85950_(float r, float g, float b, float a) {
		return m_6122_((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F));
	}

	VertexConsumer m_7421_(float u, float v);

	VertexConsumer m_86008_(int overlay);

	VertexConsumer m_85969_(int light);

	VertexConsumer m_5601_(float x, float y, float z);

	void m_5752_();
}
