// Stand-in of the host (Minecraft 1.20.1): collects vertices (position, colour, uv, light, normal); overlay is dropped.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
	public record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v, int light, float nx, float ny, float nz) {
	}

	public final List<Vertex> vertices = new ArrayList<>();
	private float x, y, z, u, v, nx, ny, nz;
	private int r, g, b, a, light;
	private boolean building;

	/**
	 * Mode and format are ignored here, while the game's builder lays vertices out by the format.
	 */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		if (building) throw new IllegalStateException("Already building!");
		building = true;
	}

	/** The immediate draw of what was begun: drawing is not done here, so the vertices go. */
	void end() {
		building = false;
		vertices.clear();
	}

	public VertexConsumer vertex(double x, double y, double z) {
		this.x = (float) x;
		this.y = (float) y;
		this.z = (float) z;
		return this;
	}

	public VertexConsumer m_6122_(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public VertexConsumer m_7421_(float u, float v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public VertexConsumer m_86008_(int overlay) {
		return this;
	}

	public VertexConsumer m_85969_(int light) {
		this.light = light;
		return this;
	}

	public VertexConsumer m_5601_(float x, float y, float z) {
		this.nx = x;
		this.ny = y;
		this.nz = z;
		return this;
	}

	public void m_5752_() {
		vertices.add(new Vertex(x, y, z, r, g, b, a, u, v, light, nx, ny, nz));
	}
}
