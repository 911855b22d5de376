// Stand-in of the host (Minecraft 1.20.1): a render type, named as the game names it, with its texture and draw mode.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private static final Map<String, RenderType> MEMO = new HashMap<>();
	public static final RenderType f_110371_ = new RenderType("lines", null, VertexFormat.Mode.LINES);
	public final String name;
	public final ResourceLocation texture;
	/** How the vertices group into primitives: four a quad, or two a line. */
	public final VertexFormat.Mode mode;
	/** Blends by adding its colour whatever the alpha (the game's additive transparency), as eyes and energy swirls do. */
	public final boolean additive;

	private RenderType(String name, ResourceLocation texture, VertexFormat.Mode mode) {
		this.name = name;
		this.texture = texture;
		this.mode = mode;
		this.additive = name.equals("eyes") || name.equals("energy_swirl");
	}

	/** One instance per name and texture, as the game's memoised factories give. */
	private static RenderType memo(String name, ResourceLocation texture) {
		return MEMO.computeIfAbsent(name + " " + texture, k -> new RenderType(name, texture, VertexFormat.Mode.QUADS));
	}

	public static RenderType m_234338_(ResourceLocation texture) {
		return memo("entity_translucent_emissive", texture);
	}

	public static RenderType m_110473_(ResourceLocation texture) {
		return memo("entity_translucent", texture);
	}

	public static RenderType m_110488_(ResourceLocation texture) {
		return memo("eyes", texture);
	}

	/** What models draw their body with. */
	public static RenderType entityCutoutNoCull(ResourceLocation texture) {
		return memo("entity_cutout_no_cull", texture);
	}

	/** A new one on every call (its texture offset differs). */
	public static RenderType m_110436_(ResourceLocation texture, float uOffset, float vOffset) {
		return new RenderType("energy_swirl", texture, VertexFormat.Mode.QUADS);
	}

	public static RenderType m_110504_() {
		return f_110371_;
	}

	@Override
	public String toString() {
		return name + "(" + texture + ")";
	}
}
