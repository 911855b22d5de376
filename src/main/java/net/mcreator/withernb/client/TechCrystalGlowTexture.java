/*
 * Builds a 128×128 purple-blue radial glow in memory and registers it as a dynamic texture under a
 * fixed location. createAndRegister colours every pixel from its distance to the centre. It then
 * wraps the image in a DynamicTexture, registers it with the client texture manager and uploads
 * it. getTextureLocation hands the same location to render code. It needs the client texture
 * manager to exist, and each call rebuilds the image and registers it again under that location.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class TechCrystalGlowTexture {
    private static final ResourceLocation TEXTURE_LOCATION = 
        new ResourceLocation("withernb", "textures/effect/tech_crystal_glow");
    /**
     * Holds the last texture built, replaced on every call to createAndRegister.
     */
    private static DynamicTexture dynamicTexture;
    
    public static void createAndRegister() {
        int size = 128; // 纹理大小
        NativeImage image = new NativeImage(size, size, false);
        
        // 生成发光晕圈效果 - 多层圆形渐变
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        // Dividing by half the side makes distance 1.0 at the middle of each edge and about 1.41
        // at the corners; everything from 0.8 outwards stays transparent, so the glow is a disc
        // about 51 pixels in radius.
        float maxRadius = size / 2.0f;
        
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // 计算到中心的距离（归一化0-1）
                float dx = x - centerX;
                float dy = y - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;
                
                // 紫色和蓝色发光晕圈 - 多层渐变
                float alpha, r, g, b;
                
                // 内圈 - 亮紫色核心
                if (distance < 0.2f) {
                    alpha = 0.6f;
                    r = 0.6f;
                    g = 0.2f;
                    b = 0.9f;
                }
                // 中圈 - 紫蓝渐变
                else if (distance < 0.5f) {
                    float t = (distance - 0.2f) / 0.3f; // 0-1
                    // Alpha falls linearly from 0.6 at distance 0.2 to 0.2 at 0.5, and the outer
                    // ring carries it on from 0.2 to 0 at 0.8, so opacity has no step between
                    // rings.
                    alpha = 0.6f - t * 0.4f;
                    r = 0.5f + t * 0.1f;
                    g = 0.1f + t * 0.1f;
                    b = 0.8f + t * 0.1f;
                }
                // 外圈 - 深紫蓝渐变
                else if (distance < 0.8f) {
                    float t = (distance - 0.5f) / 0.3f; // 0-1
                    alpha = 0.2f - t * 0.2f;
                    r = 0.4f + t * 0.1f;
                    g = 0.1f;
                    b = 0.7f + t * 0.1f;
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
                
                // Alpha goes in the top byte and red in the lowest; the centre pixel (64, 64)
                // packs as alpha 153, blue 229, green 51, red 153.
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
