/*
 * Draws a 64-pixel square soul-fire dot. An opaque white core fades to pale cyan by distance 0.45,
 * and the alpha drops only to 0.8 there. From 0.45 to 0.75 the color moves from (0.2, 0.6, 0.95)
 * toward deep blue while the alpha falls to zero. The color steps down at 0.45 while the alpha
 * stays continuous. Each pixel is packed and passed to m_84988_. The image then becomes a
 * DynamicTexture, handed with TEXTURE_LOCATION to the chain from Minecraft.m_91087_(), and
 * m_117985_ is called.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class SoulFireTrailTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/soul_fire_trail");
    /**
     * Replaced whenever createAndRegister runs.
     */
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 64;
        NativeImage image = new NativeImage(size, size, false);
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        float maxRadius = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                // Here 1.0 is 32 pixels, so the visible dot ends about 24 pixels from the center.
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;

                float alpha;
                float r, g, b;

                if (distance < 0.15f) {
                    alpha = 1.0f;
                    r = 1.0f;
                    g = 1.0f;
                    b = 1.0f;
                } else if (distance < 0.45f) {
                    float t = (distance - 0.15f) / 0.3f;
                    // For example, distance 0.3 gives t=0.5, alpha 0.9 (a=229), red 0.65 (165),
                    // green 0.95 (242) and blue 255.
                    alpha = 1.0f - t * 0.2f;
                    r = 1.0f * (1 - t) + 0.3f * t;
                    g = 1.0f * (1 - t) + 0.9f * t;
                    b = 1.0f;
                } else if (distance < 0.75f) {
                    float t = (distance - 0.45f) / 0.3f;
                    // For example, distance 0.6 gives t=0.5, alpha 0.4 (a=102), red 0.1 (25),
                    // green 0.35 (89) and blue 242 throughout.
                    alpha = 0.8f * (1 - t);
                    r = 0.2f * (1 - t);
                    g = 0.6f * (1 - t) + 0.1f * t;
                    b = 0.95f;
                } else {
                    alpha = 0.0f;
                    r = g = b = 0.0f;
                }

                int a = (int)(alpha * 255);
                int rInt = (int)(r * 255);
                int gInt = (int)(g * 255);
                int bInt = (int)(b * 255);
                // Blue goes into bits 16-23 and red into the low byte.
                int color = (a << 24) | (bInt << 16) | (gInt << 8) | rInt;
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
