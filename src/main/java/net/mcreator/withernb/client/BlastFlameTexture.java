package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Генерирует текстуру для эффекта пламени.
 * Белая вспышка переходит в желтый, затем в оранжевый/красный цвет.
 */
public class BlastFlameTexture {
    /**
     * Both the renderer and the registration read this location, so changing it here moves both.
     */
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation(
        "withernb", "textures/effect/blast_flame"
    );
    
    private static DynamicTexture dynamicTexture;
    
    /**
     * Builds a 128x128 white-yellow-red flame gradient and registers it; half the size of the
     * burst textures, so it looks coarser when scaled equally.
     */
    public static void createAndRegister() {
        // Создаем текстуру программно
        int size = 128;
        NativeImage image = new NativeImage(size, size, false);
        
        // Заполняем радиальным градиентом для эффекта пламени: белый -> желтый -> оранжевый/красный
        float centerX = size / 2.0f;
        float centerY = size / 2.0f;
        float maxDistance = size / 2.0f;
        
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // Normalized against half the width, so 1.0 is the edge of the inscribed circle
                // and corners go past it.
                float normalizedDistance = distance / maxDistance;
                
                // Создаем радиальный градиент для эффекта пламени: белый в центре -> желтый -> оранжевый/красный
                float alpha, r, g, b;
                
                if (normalizedDistance < 0.25f) {
                    // Центр - белая вспышка (ядро взрыва)
                    alpha = 1.0f; // Всегда непрозрачный
                    r = 1.0f;
                    g = 1.0f;
                    b = 0.95f;
                } else if (normalizedDistance < 0.55f) {
                    // Внутренняя зона - переход от желтого к оранжевому
                    float t = (normalizedDistance - 0.25f) / 0.3f; // 0.0 в начале, 1.0 в конце
                    alpha = 1.0f - t * 0.2f; // Плавно от 1.0 до 0.8
                    r = 1.0f; // Максимальный красный компонент
                    // Example: at normalizedDistance 0.4, t = 0.5, giving green 0.45, blue 0.05
                    // and alpha 0.9.
                    g = 0.8f * (1.0f - t) + 0.1f * t; // Плавно от 0.8 до 0.1
                    b = 0.1f * (1.0f - t); // Плавно от 0.1 до 0.0
                } else if (normalizedDistance < 0.8f) {
                    // Внешняя зона - переход от красного к темно-красному с затуханием
                    float t = (normalizedDistance - 0.55f) / 0.25f; // 0.0 в начале, 1.0 в конце
                    // Alpha reaches 0 exactly at 0.8, so it meets the fully transparent outer zone
                    // without a visible edge.
                    alpha = 0.8f * (1.0f - t); // Плавно от 0.8 до 0.0
                    r = 1.0f * (1.0f - t) + 0.3f * t; // Плавно от 1.0 до 0.3
                    g = 0.3f * (1.0f - t); // Плавно от 0.3 до 0.0
                    b = 0.0f;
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
        // Must run on the render thread with the client available; ClientSetup calls this inside
        // enqueueWork for that reason.
        Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
        dynamicTexture.m_117985_();
    }
    
    public static ResourceLocation getTextureLocation() {
        return TEXTURE_LOCATION;
    }
}
