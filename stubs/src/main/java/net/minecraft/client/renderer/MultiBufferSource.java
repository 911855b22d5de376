// Stand-in of the host (Minecraft 1.20.1): hands out a vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;

public interface MultiBufferSource {
	com.mojang.blaze3d.vertex.VertexConsumer m_6299_(RenderType type);

	/** A frame's buffers: each render type's vertices, kept in order and never drawn. */
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

		public BufferBuilder m_6299_(RenderType type) {
			return buffers.computeIfAbsent(type, t -> new BufferBuilder());
		}

		public List<BufferBuilder.Vertex> vertices(RenderType type) {
			BufferBuilder buffer = buffers.get(type);
			return buffer == null ? List.of() : buffer.vertices;
		}
	}
}
