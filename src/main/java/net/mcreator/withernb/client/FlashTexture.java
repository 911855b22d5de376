/*
 * Builds a 128x128 pure white disc and registers it under textures/effect/flash_core on the
 * client. Only alpha varies: it is opaque inside 0.3 half-widths and fades linearly to transparent
 * at 1.0.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class FlashTexture {
    private static final ResourceLocation TEXTURE_LOCATION =
            new ResourceLocation("withernb", "textures/effect/flash_core");
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 128;
        NativeImage image = new NativeImage(size, size, false);

        float center = size / 2.0f;
        float maxR = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - center;
                float dy = y - center;
                float dist = (float) Math.sqrt(dx * dx + dy * dy) / maxR;
                // Past dist 1.0, and out to about 1.41 at the corners, the linear term would go
                // negative, so Math.max holds it at 0. For example, at dist 0.65 alpha is 1 -
                // 0.35/0.7 = 0.5, which becomes a=127.
                float alpha = dist < 0.3f ? 1.0f : Math.max(0, 1.0f - (dist - 0.3f) / 0.7f);
                int a = (int)(alpha * 255);
                int r = 255;
                int g = 255;
                int b = 255;
                int color = (a << 24) | (b << 16) | (g << 8) | r;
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
