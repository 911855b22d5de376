/*
 * Draws a 512-pixel square ring in one fixed purple, (100, 0, 100). Only pixels whose normalized
 * distance from the center lies between 0.4 and 0.85 get any alpha. That alpha rises linearly to a
 * peak at 0.65, falls linearly after it, and is then raised to the power 1.5 to sharpen the ring.
 * Each packed pixel goes to m_84988_, then the image is wrapped in a DynamicTexture, handed with
 * TEXTURE_LOCATION to the chain from Minecraft.m_91087_(), and m_117985_ is called.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * 生成并注册紫色环形波纹纹理
 */
public class PurpleShockwaveTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/purple_shockwave");
    /**
     * Replaced on every call; createAndRegister has no early return.
     */
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 512;
        NativeImage image = new NativeImage(size, size, false);
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        float maxRadius = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                // Here 1.0 means 256 pixels from the center.
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;

                // 创建紫色环形波纹效果
                float ringStart = 0.4f;
                float ringPeak = 0.65f;
                float ringEnd = 0.85f;

                float alpha = 0.0f;
                if (distance >= ringStart && distance <= ringEnd) {
                    if (distance <= ringPeak) {
                        // For example, distance 0.525 is halfway up the rising ramp, giving 0.5.
                        // Then 0.5^1.5≈0.354, so a=90.
                        alpha = (distance - ringStart) / (ringPeak - ringStart);
                    } else {
                        alpha = 1.0f - (distance - ringPeak) / (ringEnd - ringPeak);
                    }
                    // 增强对比度
                    alpha = (float) Math.pow(alpha, 1.5);
                    // Both ramps stay within 0-1 and the power keeps them there, so this clamp
                    // never changes a value that is already in range.
                    alpha = Math.min(alpha, 1.0f);
                }

                // 紫色 RGB (100, 0, 100)
                int a = (int)(alpha * 255);
                int r = 100;
                int g = 0;
                int b = 100;

                // Red goes into bits 16-23 and blue into bits 0-7. Both are 100, so the packed
                // value is the same either way.
                int color = (a << 24) | (r << 16) | (g << 8) | b;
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
