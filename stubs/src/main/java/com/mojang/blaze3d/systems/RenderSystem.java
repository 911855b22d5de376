// Stand-in of the host (Minecraft 1.20.1): global render state; changes are recorded in call order, not applied.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
	/** This frame's state changes and immediate draws (GameRenderer starts it afresh each frame). */
	public static final List<String> log = new ArrayList<>();

	public static void setShaderTexture(int unit, ResourceLocation texture) {
		log.add("shaderTexture " + unit + " " + texture);
	}

	public static void setShader(Supplier<ShaderInstance> shader) {
		log.add("shader " + shader.get());
	}

	public static void enableBlend() {
		log.add("enableBlend");
	}

	public static void disableBlend() {
		log.add("disableBlend");
	}

	public static void enableDepthTest() {
		log.add("enableDepthTest");
	}

	public static void disableDepthTest() {
		log.add("disableDepthTest");
	}

	public static void setShaderColor(float r, float g, float b, float a) {
		log.add("shaderColor " + r + " " + g + " " + b + " " + a);
	}

	public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
		log.add("blendFunc " + source + " " + dest);
	}

	public static void defaultBlendFunc() {
		log.add("defaultBlendFunc");
	}
}
