/*
 * Builds a 32×32 radial glow that runs from near-white at the centre through purple to clear, and
 * registers it as a dynamic texture under a fixed location. createAndRegister colours each pixel
 * from its distance to the centre. It then wraps the image, registers it with the client texture
 * manager and uploads it. getTextureLocation returns the same location for code that draws with
 * it. It needs the client texture manager to exist, and a repeat call builds and registers a fresh
 * texture under the same location.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class WitherTrailTexture {
    private static final ResourceLocation TEXTURE_LOCATION = 
        new ResourceLocation("withernb", "textures/effect/wither_trail");
    /**
     * Keeps the last texture built; each call to createAndRegister replaces it.
     */
    private static DynamicTexture dynamicTexture;
    
    public static void createAndRegister() {
        int size = 32; // 纹理大小
        NativeImage image = new NativeImage(size, size, false);
        
        // 生成渐变圆形纹理 - 中心亮，边缘渐变透明
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        // Distances are scaled by half the side, so the visible disc ends at 0.8 × 16 = 12.8
        // pixels from the centre.
        float maxRadius = size / 2.0f;
        
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // 计算到中心的距离（归一化0-1）
                float dx = x - centerX;
                float dy = y - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;
                
                // 从中心（白色/亮色）到边缘（透明）的渐变
                float alpha, r, g, b;
                
                // 内圈 - 白色/淡紫色
                if (distance < 0.2f) {
                    alpha = 1.0f;
                    r = 1.0f;
                    // Green sits slightly below red and blue, giving the core a faint purple cast.
                    g = 0.95f;
                    b = 1.0f;
                }
                // 中圈 - 淡紫色到紫色渐变
                else if (distance < 0.5f) {
                    // Example: at distance 0.35, t = 0.5, giving alpha 0.85, red 0.7 and green
                    // 0.55, with blue fixed at 1.
                    float t = (distance - 0.2f) / 0.3f; // 0-1
                    alpha = 1.0f - t * 0.3f;
                    r = 0.9f * (1.0f - t) + 0.5f * t;
                    g = 0.8f * (1.0f - t) + 0.3f * t;
                    b = 1.0f;
                }
                // 外圈 - 深紫色
                else if (distance < 0.8f) {
                    float t = (distance - 0.5f) / 0.3f; // 0-1
                    // Opacity starts at 0.7, the value the middle ring ends on, and reaches 0 at
                    // distance 0.8; red and green also continue from 0.5 and 0.3, so the rings
                    // join without a step.
                    alpha = 0.7f * (1.0f - t);
                    r = 0.5f * (1.0f - t) + 0.3f * t;
                    g = 0.3f * (1.0f - t) + 0.1f * t;
                    b = 0.9f;
                }
                // 边缘 - 完全透明
                else {
                    alpha = 0.0f;
                    r = 0.0f;
                    g = 0.0f;
                    b = 0.0f;
                }
                
                // 转换为ABGR格式
                int a = (int) (alpha * 255);
                int ir = (int) (r * 255);
                int ig = (int) (g * 255);
                int ib = (int) (b * 255);
                
                // Packs alpha, blue, green and red from the high byte down; the core becomes alpha
                // 255, blue 255, green 242 and red 255.
                int color = (a << 24) | (ib << 16) | (ig << 8) | ir;
                image.m_84988_(x, y, color);
            }
        }
        
        dynamicTexture = new DynamicTexture(image);
        // 直接注册纹理
        Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
        // 上传纹理到GPU
        dynamicTexture.m_117985_();
    }
    
    public static ResourceLocation getTextureLocation() {
        return TEXTURE_LOCATION;
    }
}
