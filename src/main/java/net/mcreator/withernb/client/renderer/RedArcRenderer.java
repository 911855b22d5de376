/*
 * Draws a small red glow sprite at the entity through a draw call of its own rather than the
 * supplied buffer source. It is a camera-facing square 0.4 units wide, raised 0.15, with a
 * full-white tint. Blending is turned on and depth testing off for that draw, and both are set
 * back before the base renderer's method runs.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.withernb.client.RedArcGlowTexture;
import net.mcreator.withernb.entities.RedArcEntity;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class RedArcRenderer extends EntityRenderer<RedArcEntity> {

    public RedArcRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(RedArcEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        RedArcGlowTexture.createAndRegister();
        ResourceLocation TEXTURE = RedArcGlowTexture.getTextureLocation();

        poseStack.m_85836_();

        poseStack.m_85837_(0, 0.15, 0);

        Quaternionf camera = this.f_114476_.m_253208_();
        poseStack.m_252781_(camera);

        // The corners sit at ±0.5, so this scale puts them at ±0.2, giving a square 0.4 units
        // wide.
        poseStack.m_85841_(0.4f, 0.4f, 0.4f);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        RenderSystem.setShaderTexture(0, TEXTURE);
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.enableBlend();
        RenderSystem.disableDepthTest();

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

        builder.m_252986_(matrix, -0.5f, -0.5f, 0.0f).m_7421_(0.0f, 0.0f).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_5752_();
        builder.m_252986_(matrix, -0.5f, 0.5f, 0.0f).m_7421_(0.0f, 1.0f).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_5752_();
        builder.m_252986_(matrix, 0.5f, 0.5f, 0.0f).m_7421_(1.0f, 1.0f).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_5752_();
        builder.m_252986_(matrix, 0.5f, -0.5f, 0.0f).m_7421_(1.0f, 0.0f).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_5752_();

        // The quad is drawn at this point, while the texture, shader, blend and depth settings
        // above are still in force.
        tesselator.m_85914_();

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(RedArcEntity entity) {
        return RedArcGlowTexture.getTextureLocation();
    }
}
