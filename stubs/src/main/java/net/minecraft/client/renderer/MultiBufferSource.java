// Stand-in of the host (Minecraft 1.20.1): hands out a vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;

public interface MultiBufferSource {
	com.mojang.blaze3d.vertex.VertexConsumer m_6299_(RenderType type);

	/**
	 * A frame's buffers: each render type's vertices, kept in order and never drawn. As in the game, asking for
	 * another type ends the last one's batch, which is when it would be drawn: that is logged with the render state.
	 */
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
		private RenderType last;

		public BufferBuilder m_6299_(RenderType type) {
			if (type != last) m_173043_();
			last = type;
			return buffers.computeIfAbsent(type, t -> new BufferBuilder());
		}

		/** Ends the last type's batch. */
		public void m_173043_() {
			if (last != null) RenderSystem.log.add("endBatch " + last);
			last = null;
		}

		public List<BufferBuilder.Vertex> vertices(RenderType type) {
			BufferBuilder buffer = buffers.get(type);
			return buffer == null ? List.of() : buffer.vertices;
		}
	}
}
