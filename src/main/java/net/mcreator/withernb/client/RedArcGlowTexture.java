/*
 * Builds a 256-pixel square red-orange glow disc once. Normalized distance from the center picks a
 * band that sets alpha. The color is (255, 51, 0) inside distance 0.8 and black outside it. Pixels
 * are packed with alpha, blue, green, red from high byte to low and passed to m_84988_. The image
 * is wrapped in a DynamicTexture, kept in dynamicTexture, and handed with TEXTURE_LOCATION to the
 * chain from Minecraft.m_91087_(). Finally m_117985_ is called on it.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class RedArcGlowTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/red_arc_glow");
    /**
     * Stays null until the end of the first full build and marks that the build is done.
     */
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        // Only the first call draws anything. If an exception stops a build partway, the field is
        // still null, so a later call tries again.
        if (dynamicTexture != null) return;

        int size = 256;
        NativeImage image = new NativeImage(size, size, false);
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        float maxRadius = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                // Here 1.0 is 128 pixels out, and corners go past 1.4.
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;

                float alpha;
                float r, g, b;

                if (distance < 0.2f) {
                    alpha = 1.0f;
                    r = 1.0f;
                    g = 0.2f;
                    b = 0.0f;
                } else if (distance < 0.5f) {
                    float t = (distance - 0.2f) / 0.3f;
                    // Alpha falls from 1 at distance 0.2 to 0.3 at 0.5, which matches where the
                    // outer band starts. For example, distance 0.35 gives t=0.5 and alpha 0.65, so
                    // a=165.
                    alpha = 1.0f - t * 0.7f;
                    r = 1.0f;
                    g = 0.2f;
                    b = 0.0f;
                } else if (distance < 0.8f) {
                    float t = (distance - 0.5f) / 0.3f;
                    // Fades from 0.3 to zero at distance 0.8, so the transparent band starts
                    // without a visible edge.
                    alpha = 0.3f * (1 - t);
                    r = 1.0f;
                    g = 0.2f;
                    b = 0.0f;
                } else {
                    alpha = 0.0f;
                    r = g = b = 0.0f;
                }

                int a = (int)(alpha * 255);
                int rInt = (int)(r * 255);
                int gInt = (int)(g * 255);
                int bInt = (int)(b * 255);
                // 0.2*255 is 51, so every pixel inside 0.8 gets red 255, green 51 and blue 0.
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
