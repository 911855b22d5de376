/*
 * Builds a 256x256 fire burst and registers it under textures/effect/fire_burst on the client. The
 * disc is solid white out to 0.3 half-widths, then fades in alpha while turning yellow-orange, and
 * is fully transparent past 0.85.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class FireBurstTexture {
    private static final ResourceLocation TEXTURE_LOCATION =
            new ResourceLocation("withernb", "textures/effect/fire_burst");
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
                float dist = (float) Math.sqrt(dx * dx + dy * dy) / maxR;
                float alpha = 0.0f;

                // Alpha is 1 inside 0.3 and falls linearly to 0 at 0.85. Beyond that it keeps its
                // starting value of 0.
                if (dist <= 0.3f) {
                    alpha = 1.0f;
                } else if (dist <= 0.85f) {
                    alpha = 1.0f - (dist - 0.3f) / 0.55f;
                }

                alpha = Math.min(alpha, 1.0f);

                int a = (int)(alpha * 255);
                int r = 255;
                // The fade fraction is not capped past 0.85. At a corner (dist ≈ 1.41) the
                // fraction is about 2.03, which gives g=224 and b≈-58; the check below clamps b to
                // 0. Those pixels are fully transparent anyway.
                int g = (int)(255 - 15 * (dist > 0.3f ? (dist - 0.3f) / 0.55f : 0));  // 255 -> 240
                int b = (int)(255 - 155 * (dist > 0.3f ? (dist - 0.3f) / 0.55f : 0)); // 255 -> 100

                if (g > 255) g = 255;
                if (b < 0) b = 0;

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
