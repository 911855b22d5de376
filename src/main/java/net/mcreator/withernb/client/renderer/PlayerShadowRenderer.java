/*
 * Draws a player model as an enlarged, fading figure above an entity, using one texture and the
 * alpha the entity reports for the partial tick. Nothing is drawn when alpha is 0.01 or less.
 */
package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.withernb.client.PlayerShadowTexture;
import net.mcreator.withernb.entities.PlayerShadowEntity;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerShadowRenderer extends EntityRenderer<PlayerShadowEntity> {
    private final PlayerModel model;
    private static final ResourceLocation TEXTURE = PlayerShadowTexture.getTextureLocation();
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    private static final float SCALE = 1.7F;

    public PlayerShadowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // The model is built once here and reused for every frame this renderer draws.
        this.model = new PlayerModel(ctx.m_174023_(ModelLayers.f_171162_), false);
    }

    @Override
    public void m_7392_(PlayerShadowEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        float alpha = entity.getAlpha(partialTicks);
        if (alpha <= 0.01F) return;

        poseStack.m_85836_();

        // The lift comes before the scale, so it stays 3 units rather than becoming 3 × 1.7 = 5.1.
        poseStack.m_85837_(0, 3.0, 0);

        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_5675_(partialTicks)));

        poseStack.m_85841_(SCALE, SCALE, SCALE);

        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));

        VertexConsumer vertexConsumer = buffer.m_6299_(RENDER_TYPE);

        // Alpha is passed as red, green, blue and alpha alike, so the figure also darkens as it
        // fades: at alpha 0.5 every colour channel is halved.
        model.m_7695_(poseStack, vertexConsumer, packedLight,
                OverlayTexture.f_118083_, alpha, alpha, alpha, alpha);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(PlayerShadowEntity entity) {
        return TEXTURE;
    }
}
