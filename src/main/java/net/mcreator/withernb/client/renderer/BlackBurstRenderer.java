/*
 * Draws a BlackBurstEntity as one textured square that turns to face the camera, sized and faded
 * by values the entity interpolates for the current frame. The render method reads the radius and
 * alpha first and returns early once the burst is nearly transparent. Otherwise it pushes a pose,
 * rotates it by the camera orientation, emits four vertices and pops the pose, which leaves the
 * shared stack unchanged for later renderers.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.withernb.client.BlackBurstTexture;
import net.mcreator.withernb.entities.BlackBurstEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class BlackBurstRenderer extends EntityRenderer<BlackBurstEntity> {
    private static final ResourceLocation TEXTURE = BlackBurstTexture.getTextureLocation();
    /**
     * Built once from TEXTURE when the class loads, so every burst draws into the same buffer
     * type.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);
    
    public BlackBurstRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    
    @Override
    public void m_7392_(BlackBurstEntity entity, float entityYaw, float partialTicks, 
                     PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 获取插值后的大小和透明度
        float radius = entity.getCurrentRadius(partialTicks);
        float alpha = entity.getCurrentAlpha(partialTicks);
        
        // 如果透明度过低，不渲染
        if (alpha <= 0.01f) {
            // Returning here, before any push, leaves no unmatched pose on the stack.
            return;
        }
        
        poseStack.m_85836_();
        // Rotating by the camera's orientation lines the quad's local XY plane up with the screen,
        // so the square looks flat-on from any viewing angle.
        poseStack.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());
        
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        VertexConsumer vertexconsumer = buffer.m_6299_(RENDER_TYPE);
        
        // 生成盘屏
        float size = radius;
        // The radius serves as the half-width: a radius of 1.5 gives corners at ±1.5, a square 3
        // blocks wide. UVs 0..1 cover the whole texture, and the white vertex colour leaves only
        // alpha to fade it.
        vertexconsumer.m_252986_(matrix4f, -size, -size, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_7421_(0.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        vertexconsumer.m_252986_(matrix4f, size, -size, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_7421_(1.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        vertexconsumer.m_252986_(matrix4f, size, size, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_7421_(1.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        vertexconsumer.m_252986_(matrix4f, -size, size, 0.0F).m_85950_(1.0f, 1.0f, 1.0f, alpha).m_7421_(0.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        
        // Matches the push above. If it were removed, the camera rotation would carry over into
        // whatever renders next.
        poseStack.m_85849_();
    }
    
    @Override
    public ResourceLocation m_5478_(BlackBurstEntity entity) {
        // The same texture is returned whatever state the entity is in.
        return TEXTURE;
    }
}
