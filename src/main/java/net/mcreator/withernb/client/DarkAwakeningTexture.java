/*
 * Paints a 256x256 purple radial glow and registers it as a DynamicTexture under
 * textures/effect/dark_awakening, which needs the client to be running. Each pixel's colour and
 * alpha depend only on its distance from the centre, measured in half-widths.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class DarkAwakeningTexture {
    private static final ResourceLocation LOC = new ResourceLocation("withernb", "textures/effect/dark_awakening");
    private static DynamicTexture tex;

    public static void createAndRegister() {
        int size = 256;
        NativeImage img = new NativeImage(size, size, false);
        float center = size / 2f;
        float maxR = size / 2f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - center;
                float dy = y - center;
                // dist is 1.0 at the middle of each edge and about 1.41 at the corners. Anything
                // at 0.9 or beyond falls through every branch and stays fully transparent.
                float dist = (float) Math.sqrt(dx * dx + dy * dy) / maxR;

                float alpha = 0;
                float r = 0.2f, g = 0.0f, b = 0.4f;

                // noise lies between 0 and 1 and ripples with distance; only the two outer bands
                // use it. At dist 0.5, noise is about 0.23, so alpha = 1 - 0.5*0.23 ≈ 0.89.
                double noise = Math.sin(dist * 20f) * 0.5 + 0.5;

                if (dist < 0.3f) {
                    alpha = 1.0f;
                    r = 0.5f; g = 0.0f; b = 0.8f;
                } else if (dist < 0.7f) {
                    alpha = (float)(1.0 - ((dist - 0.3f) / 0.4f) * noise);
                    r = 0.3f; g = 0.0f; b = 0.6f;
                } else if (dist < 0.9f) {
                    // This band fades from 0.5*noise at dist 0.7 down to 0 at dist 0.9.
                    alpha = (float)(0.5f * (1.0f - ((dist - 0.7f) / 0.2f)) * noise);
                    r = 0.1f; g = 0.0f; b = 0.3f;
                }

                int a = (int)(alpha * 255);
                int ir = (int)(r * 255);
                int ig = (int)(g * 255);
                int ib = (int)(b * 255);

                img.m_84988_(x, y, (a << 24) | (ib << 16) | (ig << 8) | ir);
            }
        }

        tex = new DynamicTexture(img);
        Minecraft.m_91087_().m_91097_().m_118495_(LOC, tex);
        tex.m_117985_();
    }

    public static ResourceLocation getTextureLocation() {
        return LOC;
    }
}
