/*
 * Builds a 256x256 smoke puff and registers it under textures/effect/disaster_smoke on the client.
 * It has a dark, nearly opaque core, brownish rings that grow lighter and thinner outward, and
 * full transparency from 0.9 half-widths out to the corners.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class DisasterSmokeTexture {
    private static final ResourceLocation TEXTURE_LOCATION =
            new ResourceLocation("withernb", "textures/effect/disaster_smoke");
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 256;
        NativeImage image = new NativeImage(size, size, false);

        float center = size / 2.0f;
        float maxR = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - center;
                float dy = y - center;
                // Distance is measured in half-widths, so 1.0 is the middle of an edge and about
                // 1.41 is a corner.
                float dist = (float) Math.sqrt(dx * dx + dy * dy) / maxR;
                float alpha, r, g, b;

                // Alpha is continuous across the band edges at 0.15, 0.45 and 0.7: it falls from
                // 0.9 to 0.6, then to 0.3, then to 0.05, and drops to 0 at 0.9. For example, at
                // dist 0.3, t=0.5 gives alpha 0.75, which becomes a=191, with colour r=63, g=31,
                // b=12.
                if (dist < 0.15f) {
                    alpha = 0.9f;
                    r = 0.1f; g = 0.1f; b = 0.1f;
                } else if (dist < 0.45f) {
                    float t = (dist - 0.15f) / 0.3f;
                    alpha = 0.9f - t * 0.3f;
                    r = 0.2f + t * 0.1f; g = 0.1f + t * 0.05f; b = 0.05f;
                } else if (dist < 0.7f) {
                    float t = (dist - 0.45f) / 0.25f;
                    alpha = 0.6f - t * 0.3f;
                    r = 0.3f + t * 0.15f; g = 0.15f; b = 0.1f;
                } else if (dist < 0.9f) {
                    float t = (dist - 0.7f) / 0.2f;
                    alpha = 0.3f - t * 0.25f;
                    r = 0.45f + t * 0.1f; g = 0.2f + t * 0.05f; b = 0.15f;
                } else {
                    alpha = 0.0f; r = 0.0f; g = 0.0f; b = 0.0f;
                }

                // The casts truncate rather than round, so an alpha of 0.9 becomes 229 rather than
                // 230.
                int a = (int)(alpha * 255);
                int cr = (int)(r * 255);
                int cg = (int)(g * 255);
                int cb = (int)(b * 255);
                int color = (a << 24) | (cb << 16) | (cg << 8) | cr;

                image.m_84988_(x, y, color);
            }
        }

        dynamicTexture = new DynamicTexture(image);
        Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
        dynamicTexture.m_117985_();
    }

    public static ResourceLocation getTextureLocation() {
        return TEXTURE_LOCATION;
    }
}
