/*
 * Draws a 128-pixel square purple sphere glow. Distances below 0.5 form a core whose color and
 * alpha ease from bright purple to (0.3, 0.1, 0.6) at 0.7 alpha. From 0.5 to 0.9 the color and
 * alpha fade to zero. Both bands agree at 0.5, so the gradient is continuous. Each pixel is packed
 * and passed to m_84988_. The image becomes a DynamicTexture, handed with TEXTURE_LOCATION to the
 * chain from Minecraft.m_91087_(), and m_117985_ is called.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class SphereStormTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/sphere_storm");
    /**
     * Overwritten on each call.
     */
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 128;
        NativeImage image = new NativeImage(size, size, false);
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        float maxRadius = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                // Here 1.0 is 64 pixels, so the glow ends about 58 pixels out.
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;

                float alpha;
                float r, g, b;

                if (distance < 0.5f) {
                    // 内部 - 紫色发光核心
                    float t = distance / 0.5f;
                    // For example, distance 0.25 gives t=0.5, alpha 0.85 (a=216), red 0.55 (140),
                    // green 25 and blue 0.8 (204).
                    alpha = 1.0f - t * 0.3f;
                    r = 0.8f * (1 - t) + 0.3f * t;
                    g = 0.1f;
                    b = 1.0f * (1 - t) + 0.6f * t;
                } else if (distance < 0.9f) {
                    // 外部 - 紫色渐隐
                    float t = (distance - 0.5f) / 0.4f;
                    // For example, distance 0.7 gives t=0.5, alpha 0.35 (a=89), red 38 and blue
                    // 76. Green stays 25 until the transparent band.
                    alpha = 0.7f * (1 - t);
                    r = 0.3f * (1 - t);
                    g = 0.1f;
                    b = 0.6f * (1 - t);
                } else {
                    alpha = 0.0f;
                    r = g = b = 0.0f;
                }

                int a = (int)(alpha * 255);
                int rInt = (int)(r * 255);
                int gInt = (int)(g * 255);
                int bInt = (int)(b * 255);
                // Alpha is in the top byte and red in the bottom byte.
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
