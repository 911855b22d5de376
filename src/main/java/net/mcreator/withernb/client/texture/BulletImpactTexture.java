/*
 * Generates a 64×64 radial gradient in code, pixel by pixel, wraps it in a DynamicTexture and
 * registers it with the client under a fixed resource location. getTextureLocation only returns
 * that constant, so a renderer using it relies on createAndRegister having run first. A repeated
 * call builds a fresh image, replaces the stored texture and registers the same location again.
 */
package net.mcreator.withernb.client.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class BulletImpactTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/bullet_impact");
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 64;
        NativeImage image = new NativeImage(size, size, false);

        float center = size / 2.0f;
        float maxR = size / 2.0f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - center;
                float dy = y - center;
                // Distance is normalised by maxR, so it is 0 at the centre and 1.0 at the middle
                // of each edge. Corners reach about 1.41 and land in the fully transparent last
                // branch.
                float dist = (float) Math.sqrt(dx * dx + dy * dy) / maxR;

                float alpha, r, g, b;
                // Each band remaps its slice of distance to t in 0..1 and interpolates across it.
                // For example, dist 0.55 falls in the third band with t 0.5, giving alpha 0.45, r
                // 0.6, g 0 and b 0.4.
                if (dist < 0.15f) {
                    // 靠近中心：亮白粉
                    alpha = 1.0f;
                    r = 1.0f;
                    g = 0.8f  ;
                    b = 1.0f;
                } else if (dist < 0.40f) {
                    // 中心 → 纯紫
                    float t = (dist - 0.15f) / 0.25f;
                    alpha = 1.0f - t * 0.3f;           // 1.0 → 0.7
                    r = 0.8f + 0.2f * t;               // 0.8 → 1.0
                    g = 0.3f * (1.0f - t);             // 0.3 → 0.0
                    b = 0.9f + 0.1f * t;               // 0.9 → 1.0
                } else if (dist < 0.70f) {
                    // 深紫（半透明）
                    float t = (dist - 0.40f) / 0.30f;
                    alpha = 0.7f - t * 0.5f;           // 0.7 → 0.2
                    r = 0.8f - 0.4f * t;               // 0.8 → 0.4
                    g = 0.0f;
                    b = 0.5f - 0.2f * t;               // 0.5 → 0.3
                } else if (dist < 0.90f) {
                    // 暗紫（透明）
                    float t = (dist - 0.70f) / 0.20f;
                    alpha = 0.2f - t * 0.2f;           // 0.2 → 0.0
                    r = 0.4f - 0.3f * t;               // 0.4 → 0.1
                    g = 0.0f;
                    b = 0.2f;
                } else {
                    alpha = 0.0f;
                    r = g = b = 0.0f;
                }

                // Every channel stays within 0..1, so truncating after multiplying by 255 fits one
                // byte and the shifts below never overlap. For example, alpha 0.45 becomes 114.
                int a = (int) (alpha * 255);
                int ir = (int) (r * 255);
                int ig = (int) (g * 255);
                int ib = (int) (b * 255);
                // NativeImage 使用 ABGR 像素格式
                int color = (a << 24) | (ib << 16) | (ig << 8) | ir;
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
