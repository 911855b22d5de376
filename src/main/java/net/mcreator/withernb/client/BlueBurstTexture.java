package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Генерирует текстуру для синего взрыва.
 * Белое ядро в центре, к краям почти белый цвет с плавно убывающей непрозрачностью.
 */
public class BlueBurstTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation(
        "withernb", "textures/effect/blue_burst"
    );
    
    private static DynamicTexture dynamicTexture;
    
    /**
     * Builds a 256x256 white glow that never goes above 0.7 opacity, so even the centre lets the
     * scene show through.
     */
    public static void createAndRegister() {
        // Создаем текстуру программно
        int size = 256;
        NativeImage image = new NativeImage(size, size, false);
        
        // Заполняем радиальным градиентом: белый центр, затухающий к краям
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        float maxDistance = size / 2.0f;
        
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // 1.0 marks the edge of the inscribed circle; the last visible zone ends at 0.8,
                // so about 102 pixels from the centre.
                float normalizedDistance = distance / maxDistance;
                
                // Создаем радиальный градиент: белое ядро → затухающие внешние зоны
                float alpha, r, g, b;
                
                if (normalizedDistance < 0.15f) {
                    // Центр - белое ядро
                    alpha = 0.7f;
                    // Максимально яркий белый цвет
                    r = 1.0f; // Максимум
                    g = 1.0f; // Максимум
                    b = 1.0f; // Максимум
                } else if (normalizedDistance < 0.35f) {
                    // Внутренняя зона - белый цвет с убывающей непрозрачностью
                    float t = (normalizedDistance - 0.15f) / 0.2f; // 0.0 в центре, 1.0 на краю
                    alpha = 0.7f - t * 0.3f; // Плавно от 0.7 до 0.4
                    r = 1.0f;
                    g = 1.0f;
                    b = 1.0f;
                } else if (normalizedDistance < 0.6f) {
                    // Средняя зона - почти белый цвет с убывающей непрозрачностью
                    float t = (normalizedDistance - 0.35f) / 0.25f; // 0.0 в начале, 1.0 в конце
                    alpha = 0.4f - t * 0.2f; // Плавно от 0.4 до 0.2
                    r = 1.0f;
                    // These tiny slopes shift green by at most about 2 of 255 and blue by about 5,
                    // giving a faint warm tint.
                    g = 1.0f - t * 0.01f; // Плавно от 1.0 до 0.99
                    b = 1.0f - t * 0.02f; // Плавно от 1.0 до 0.98
                } else if (normalizedDistance < 0.8f) {
                    // Внешняя зона - слабое почти белое свечение
                    float t = (normalizedDistance - 0.6f) / 0.2f; // 0.0 в начале, 1.0 в конце
                    // The outer zone ends at alpha 0.05 (about 12 of 255), so there is a small
                    // alpha step down to 0 at 0.8.
                    alpha = 0.2f - t * 0.15f; // Плавно от 0.2 до 0.05
                    r = 0.98f;
                    g = 0.97f;
                    b = 0.95f;
                } else {
                    // За пределами - полностью прозрачный
                    alpha = 0.0f;
                    r = g = b = 0.0f;
                }
                
                // Конвертируем в RGBA
                int a = (int) (alpha * 255);
                int rInt = (int) (r * 255);
                int gInt = (int) (g * 255);
                int bInt = (int) (b * 255);
                
                // Формат ABGR (Alpha, Blue, Green, Red)
                int color = (a << 24) | (bInt << 16) | (gInt << 8) | rInt;
                image.m_84988_(x, y, color);
            }
        }
        
        dynamicTexture = new DynamicTexture(image);
        Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
        // Uploads the pixels to the GPU after registration so the texture has content the first
        // time it is drawn.
        dynamicTexture.m_117985_();
    }
    
    public static ResourceLocation getTextureLocation() {
        return TEXTURE_LOCATION;
    }
}
