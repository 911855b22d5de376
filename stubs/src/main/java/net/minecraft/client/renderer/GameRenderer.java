// Stand-in of the host (Minecraft 1.20.1): one frame: the lightmap's inputs, every client entity through its renderer, then the HUD's boss bars.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;

public class GameRenderer {
	private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
	private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
	private final Camera mainCamera = new Camera();
	/** What the last frame kept: each render type's vertices, the GUI calls, and the sky darkness and gamma its lightmap used. */
	public MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
	public GuiGraphics gui = new GuiGraphics();
	public float skyDarken;
	public double gamma;

	public Camera m_109153_() {
		return mainCamera;
	}

	public static ShaderInstance m_172820_() {
		return POSITION_TEX_COLOR;
	}

	public static ShaderInstance m_172817_() {
		return POSITION_TEX;
	}

	/** One return: GameRendererMixin injects at TAIL. */
	public void m_109093_(float partialTicks, long nanoTime, boolean renderLevel) {
		Minecraft mc = Minecraft.m_91087_();
		RenderSystem.log.clear();
		buffers = new MultiBufferSource.BufferSource();
		gui = new GuiGraphics();
		if (renderLevel && mc.f_91073_ != null && mc.f_91074_ != null) {
			skyDarken = mc.f_91073_.m_104805_(partialTicks);
			gamma = mc.f_91066_.m_231927_().m_231551_();
			mainCamera.setup(mc.f_91074_, partialTicks);
			mc.entityRenderDispatcher.prepare(mainCamera);
			PoseStack poseStack = new PoseStack();
			// The camera is third-person, so the player is drawn too.
			for (Entity entity : mc.f_91073_.m_104735_()) {
				mc.entityRenderDispatcher.render(entity, partialTicks, poseStack, buffers);
			}
			buffers.m_173043_();
			if (!poseStack.clear()) throw new IllegalStateException("Pose stack not empty");
		}
		mc.bossOverlay.render(gui);
	}
}
