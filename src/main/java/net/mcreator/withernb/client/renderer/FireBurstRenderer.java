package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.withernb.client.FireBurstTexture;
import net.mcreator.withernb.entities.FireBurstEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the fire burst as a camera-facing square that grows with the entity's radius and fades
 * with its alpha, like RedBurstRenderer.
 */
public class FireBurstRenderer extends EntityRenderer<FireBurstEntity> {
    /**
     * The texture and render type are looked up once, when the class loads, and are shared by
     * every fire burst.
     */
    private static final ResourceLocation TEXTURE = FireBurstTexture.getTextureLocation();
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);

    public FireBurstRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(FireBurstEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Alpha and radius are sampled at the same partial tick, so the size and the fade stay in
        // step.
        float alpha = entity.getCurrentAlpha(partialTick);
        // Nothing is drawn once alpha reaches 0.01 or below.
        if (alpha <= 0.01F) return;

        // The square's half-size is the current radius, so a radius of 2 gives a 4 by 4 square.
        EffectQuad.billboard(poseStack, buffer.m_6299_(RENDER_TYPE), entity.getCurrentRadius(partialTick), alpha, packedLight);
    }

    /**
     * Every entity of this type uses the same texture.
     */
    @Override
    public ResourceLocation m_5478_(FireBurstEntity entity) {
        return TEXTURE;
    }
}
