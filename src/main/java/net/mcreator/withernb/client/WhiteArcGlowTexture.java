/*
 * Builds a 256×256 white radial glow and registers it as a dynamic texture under a fixed location.
 * Pixels are coloured by normalised distance from the centre, and the image is wrapped, registered
 * with the client texture manager and uploaded. Only opacity varies, since every pixel inside the
 * disc is pure white. The static texture field doubles as a built flag, so only the first call to
 * createAndRegister does any work. getTextureLocation returns the location whether or not that
 * call has run.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class WhiteArcGlowTexture {
    private static final ResourceLocation TEXTURE_LOCATION = 
        new ResourceLocation("withernb", "textures/effect/white_arc_glow");
    /**
     * Non-null once the texture has been registered; checked first in createAndRegister.
     */
    private static DynamicTexture dynamicTexture;
    
    public static void createAndRegister() {
        if (dynamicTexture != null) {
            return; // 防止重复注册
        }
        
        int size = 256; // 纹理大小
        NativeImage image = new NativeImage(size, size, false);
        
        // 生成发光晕圈效果 - 白色多层渐变
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        // With half the side as the unit, the glow ends at 0.8 × 128 ≈ 102 pixels from the centre.
        float maxRadius = size / 2.0f;
        
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // 计算到中心的距离（归一化0-1）
                float dx = x - centerX;
                float dy = y - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;
                
                // 白色发光晕圈 - 多层渐变
                float alpha, r, g, b;
                
                // 内圈 - 亮白色核心
                if (distance < 0.2f) {
                    alpha = 1.0f;
                    r = 1.0f;
                    g = 1.0f;
                    b = 1.0f;
                }
                // 中圈 - 白色渐变
                else if (distance < 0.5f) {
                    float t = (distance - 0.2f) / 0.3f; // 0-1
                    // Example: at distance 0.35, t = 0.5 and alpha = 0.65, stored as 165; alpha
                    // reaches 0.3 at distance 0.5, where the outer ring takes over at that same
                    // value.
                    alpha = 1.0f - t * 0.7f;
                    r = 1.0f;
                    g = 1.0f;
                    b = 1.0f;
                }
                // 外圈 - 淡白色渐变
                else if (distance < 0.8f) {
                    float t = (distance - 0.5f) / 0.3f; // 0-1
                    alpha = 0.3f * (1.0f - t);
                    r = 1.0f;
                    g = 1.0f;
                    b = 1.0f;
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
                
                // A fully opaque white pixel packs to 0xFFFFFFFF, which is -1 as an int because
                // the alpha shift reaches the sign bit.
                int color = (a << 24) | (ib << 16) | (ig << 8) | ir;
                image.m_84988_(x, y, color);
            }
        }
        
        dynamicTexture = new DynamicTexture(image);
        // 注册纹理
        Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
        // 上传纹理到GPU
        dynamicTexture.m_117985_();
    }
    
    public static ResourceLocation getTextureLocation() {
        return TEXTURE_LOCATION;
    }
}
