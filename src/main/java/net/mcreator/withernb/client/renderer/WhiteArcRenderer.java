/*
 * Draws a WhiteArcEntity as a camera-facing textured square 0.4 blocks wide, placed 0.15 above its
 * position, using a texture that WhiteArcGlowTexture creates and registers during each draw.
 * Rather than writing into the supplied buffer, it sets shader, texture, blend and depth state on
 * RenderSystem and submits its own quad through the Tesselator straight away. Afterwards it resets
 * blend and depth and hands on to the base renderer. The texture getter asks WhiteArcGlowTexture
 * for its location.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.withernb.client.WhiteArcGlowTexture;
import net.mcreator.withernb.entities.WhiteArcEntity;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class WhiteArcRenderer extends EntityRenderer<WhiteArcEntity> {

    public WhiteArcRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(WhiteArcEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 首先确保纹理已经创建
        WhiteArcGlowTexture.createAndRegister();
        // The location is read only after createAndRegister, so it names the texture that call has
        // just set up.
        ResourceLocation TEXTURE = WhiteArcGlowTexture.getTextureLocation();

        poseStack.m_85836_();

        // 调整位置
        poseStack.m_85837_(0.0, 0.15, 0.0);

        // 面向玩家 - 使用摄像机方向
        Quaternionf cameraRotation = f_114476_.m_253208_();
        // The camera rotation is taken from f_114476_ and applied before scaling, so the quad
        // faces the viewer at any scale.
        poseStack.m_252781_(cameraRotation);

        // 设置大小
        float scale = 0.4f;
        // The unit quad spans -0.5 to 0.5, so a scale of 0.4 makes it 0.4 blocks wide.
        poseStack.m_85841_(scale, scale, scale);

        // 获取变换矩阵
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 使用RenderSystem设置着色器
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Shader and texture must be set before the quad is submitted, because submitting draws
        // with whatever state is current at that moment.
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.enableBlend();
        // With depth testing off, the glow is drawn even where blocks or entities stand in front
        // of it.
        RenderSystem.disableDepthTest();

        // 直接渲染纹理图像
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();

        // Each vertex below writes position, UV and then colour, and that order has to match the
        // format passed here.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

        // 四个顶点及其UV坐标
        builder.m_252986_(matrix, -0.5f, -0.5f, 0.0f).m_7421_(0f, 0f).m_85950_(1f, 1f, 1f, 1f).m_5752_();
        builder.m_252986_(matrix, -0.5f, 0.5f, 0.0f).m_7421_(0f, 1f).m_85950_(1f, 1f, 1f, 1f).m_5752_();
        builder.m_252986_(matrix, 0.5f, 0.5f, 0.0f).m_7421_(1f, 1f).m_85950_(1f, 1f, 1f, 1f).m_5752_();
        builder.m_252986_(matrix, 0.5f, -0.5f, 0.0f).m_7421_(1f, 0f).m_85950_(1f, 1f, 1f, 1f).m_5752_();

        // The quad is drawn at this point, while the state set above is active, rather than later
        // with the buffered geometry.
        tesselator.m_85914_();

        // Depth testing is turned back on and blending off, so later draws do not inherit this
        // renderer's settings.
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        poseStack.m_85849_();

        // The base call runs after the pose stack is restored, so it sees the untransformed pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(WhiteArcEntity entity) {
        return WhiteArcGlowTexture.getTextureLocation();
    }
}
