package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Matrix4f;

/**
 * The textured square the effect renderers draw: from -half to half in the pose's X and Y, the
 * whole texture, white at one alpha, facing +Z.
 */
final class EffectQuad {
    /**
     * This class holds only static helpers and has no instances.
     */
    private EffectQuad() {
    }

    static void draw(PoseStack poseStack, VertexConsumer vc, float half, float alpha, int packedLight) {
        // The matrix is read once from the current top of the stack. Every corner below is placed
        // through it.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Corners go counter-clockwise, each with the UV of its own corner of the texture.
        vertex(matrix, vc, -half, -half, 0, 0, alpha, packedLight);
        // The normal is fixed at +Z for all four corners, which matches the facing of the square.
        vertex(matrix, vc, half, -half, 1, 0, alpha, packedLight);
        vertex(matrix, vc, half, half, 1, 1, alpha, packedLight);
        vertex(matrix, vc, -half, half, 0, 1, alpha, packedLight);
    }

    /**
     * Turns the square to the camera first, as the burst renderers do, so it always faces the
     * viewer.
     */
    static void billboard(PoseStack poseStack, VertexConsumer vc, float half, float alpha, int packedLight) {
        // Push and pop form a pair, so the camera turn stays inside this call and never reaches
        // the caller's pose.
        poseStack.m_85836_();
        poseStack.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());
        draw(poseStack, vc, half, alpha, packedLight);
        poseStack.m_85849_();
    }

    private static void vertex(Matrix4f matrix, VertexConsumer vc, float x, float y, float u, float v, float alpha, int packedLight) {
        // The colour is white, so the texture shows unchanged and only alpha varies between calls.
        vc.m_252986_(matrix, x, y, 0).m_85950_(1f, 1f, 1f, alpha)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
    }
}
