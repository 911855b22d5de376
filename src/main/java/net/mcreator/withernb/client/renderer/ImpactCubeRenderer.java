package net.mcreator.withernb.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.mcreator.withernb.client.texture.ImpactCubeTexture;
import net.mcreator.withernb.entities.ImpactCubeEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Draws one bullet fragment as a textured cube the size of the entity's box, drifting out from
 * where it spawned as it ages and fading with its alpha.
 */
public class ImpactCubeRenderer extends EntityRenderer<ImpactCubeEntity> {
    private static final ResourceLocation TEXTURE = ImpactCubeTexture.getTextureLocation();
    /**
     * This is a different render type from the billboard renderers; SealCircleRenderer uses it
     * too.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);
    // Half the 0.5 box ModEntities gives the type.
    private static final float HALF_SIZE = 0.25f;
    // Each face's corners; bits 0, 1 and 2 of a corner pick +x, +y and +z.
    private static final int[][] FACES = {{0, 2, 3, 1}, {4, 5, 7, 6}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 3, 7, 5}};
    /**
     * Row i is the outward normal of FACES row i, so the two arrays must keep the same order. For
     * example, row 0 (corners 0, 2, 3, 1) has bit 2 clear, so it is the -z face.
     */
    private static final float[][] NORMALS = {{0, 0, -1}, {0, 0, 1}, {0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {1, 0, 0}};

    public ImpactCubeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ImpactCubeEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float alpha = entity.getAlpha(partialTick);
        if (alpha <= 0.01F) return;

        // A bullet spawns its fragments all at one point with no motion, so each one drifts on its
        // own direction, seeded from the entity id so it holds from frame to frame.
        Random rand = new Random(entity.m_19879_() * 31L);
        // Each axis is offset by (r - 0.5) × spread, with r in [0, 1). At a spread of 0 the cube
        // sits on its spawn point; at a spread of 1 it is at most half a block away on each axis.
        float spread = entity.getAgeRatio(partialTick);

        // The drift translation is popped at the end, so it does not reach other entities.
        poseStack.m_85836_();
        // The three draws run in x, y, z order from the seeded generator. Reordering them gives
        // every fragment a different direction.
        poseStack.m_252880_((rand.nextFloat() - 0.5f) * spread, (rand.nextFloat() - 0.5f) * spread, (rand.nextFloat() - 0.5f) * spread);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer vc = buffer.m_6299_(RENDER_TYPE);

        for (int face = 0; face < FACES.length; face++) {
            // Corner k takes UV (0,0), (1,0), (1,1) and (0,1) in turn, so each face shows the
            // whole texture.
            for (int k = 0; k < 4; k++) {
                int corner = FACES[face][k];
                vc.m_252986_(matrix, (corner & 1) == 0 ? -HALF_SIZE : HALF_SIZE, (corner & 2) == 0 ? -HALF_SIZE : HALF_SIZE,
                        (corner & 4) == 0 ? -HALF_SIZE : HALF_SIZE).m_85950_(1f, 1f, 1f, alpha)
                        .m_7421_(k == 1 || k == 2 ? 1 : 0, k >= 2 ? 1 : 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                        .m_5601_(NORMALS[face][0], NORMALS[face][1], NORMALS[face][2]).m_5752_();
            }
        }

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(ImpactCubeEntity entity) {
        return TEXTURE;
    }
}
