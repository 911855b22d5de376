/*
 * Draws a 128-pixel square pale violet-white ring between normalized distances 0.3 and 0.6. The
 * edges fade over 0.05 on each side, and the middle is fully opaque. The color is fixed at (229,
 * 204, 255), so transparent pixels keep it too. Each pixel is packed alpha, blue, green, red and
 * passed to m_84988_. The image becomes a DynamicTexture, handed with TEXTURE_LOCATION to the
 * chain from Minecraft.m_91087_(), and m_117985_ is called.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * 音波爆炸纹理
 * 紫白色扩散环形纹理
 */
public class SonicBurstTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/sonic_burst");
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

        // 环形参数
        float ringInner = 0.3f;  // 内环半径
        float ringOuter = 0.6f;  // 外环半径

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                // Here 1.0 is 64 pixels, so the ring runs from about 19 to 38 pixels out.
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;

                float alpha = 0.0f;

                // 创建环形形状
                if (distance >= ringInner && distance <= ringOuter) {
                    // 从内到外淡入，然后淡出
                    float innerFade = (distance - ringInner) / 0.05f;  // 内边缘淡入
                    float outerFade = (ringOuter - distance) / 0.05f;  // 外边缘淡出

                    // The nearer edge decides the alpha. For example, distance 0.32 gives
                    // innerFade 0.4 and outerFade 5.6, so alpha is 0.4 and a=102. Alpha stays 1
                    // from 0.35 to 0.55.
                    alpha = Math.min(innerFade, outerFade);
                    alpha = Math.min(alpha, 1.0f);  // 限制最大不透明度
                    // Inside the band both fades are nonnegative, so this floor never changes the
                    // value.
                    alpha = Math.max(alpha, 0.0f);  // 限制最小不透明度
                }

                // 淡紫白色 RGB (229, 204, 255)
                float r = 0.9f;
                float g = 0.8f;
                float b = 1.0f;

                int a = (int)(alpha * 255);
                // 0.9*255 truncates to 229 and 0.8*255 to 204.
                int rInt = (int)(r * 255);
                int gInt = (int)(g * 255);
                int bInt = (int)(b * 255);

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
