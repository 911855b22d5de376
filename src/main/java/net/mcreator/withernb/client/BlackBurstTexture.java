package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Builds a 256x256 radial black-purple burst image in code and registers it under
 * TEXTURE_LOCATION, so no image file is needed at that path.
 */
public class BlackBurstTexture {
   private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/black_burst");
   private static DynamicTexture dynamicTexture;
   
   public static void createAndRegister() {
      // Создаем текстуру программно
      int size = 256;
      NativeImage image = new NativeImage(size, size, false);
      
      // Заполняем радиальным градиентом для эффекта вспышки
      float centerX = size / 2.0f;
      float centerY = size / 2.0f;
      float maxDistance = size / 2.0f;
      
      for (int y = 0; y < size; y++) {
         for (int x = 0; x < size; x++) {
            float dx = x - centerX;
            float dy = y - centerY;
            // Distance from the centre; normalizedDistance is 1.0 at the inscribed circle's edge,
            // and corner pixels reach about 1.41.
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            float normalizedDistance = distance / maxDistance;
            
            // Создаем радиальный градиент с ядром вспышки
            float alpha, r, g, b;
            
            // Every pixel at normalizedDistance 0.8 or more gets alpha 0, so the burst fills only
            // 80% of the half-width (about 102 of 128 pixels).
            if (normalizedDistance < 0.2f) {
               // Центр - непрозрачное ядро вспышки
               alpha = 1.0f;
               // Почти черный с фиолетовым оттенком (все еще видимый)
               r = 0.05f;
               g = 0.0f;
               b = 0.2f;
            } else if (normalizedDistance < 0.5f) {
               // Средняя зона - интенсивный эффект вспышки
               float t = (normalizedDistance - 0.2f) / 0.3f; // 0.0 в начале, 1.0 на краю
               // Example: at normalizedDistance 0.35, t = 0.5, so alpha = 0.65 and blue = 0.1.
               alpha = 1.0f - t * 0.7f; // от 1.0 до 0.3
               r = 0.05f * (1.0f - t);
               g = 0.0f;
               b = 0.2f * (1.0f - t);
            } else if (normalizedDistance < 0.8f) {
               // Внешняя зона - слабый черный туман
               float t = (normalizedDistance - 0.5f) / 0.3f; // 0.0 в начале, 1.0 в конце
               alpha = 0.3f * (1.0f - t);
               r = 0.0f;
               g = 0.0f;
               b = 0.0f;
            } else {
               // За пределами радиуса - полностью прозрачный
               alpha = 0.0f;
               r = g = b = 0.0f;
            }
            
            // Преобразуем в RGBA
            int alphaInt = (int)(alpha * 255);
            int redInt = (int)(r * 255);
            int greenInt = (int)(g * 255);
            int blueInt = (int)(b * 255);
            
            // Packs channels as alpha, blue, green, red from high byte to low; swapping blue and
            // red would turn the purple tint red.
            int pixelColor = (alphaInt << 24) | (blueInt << 16) | (greenInt << 8) | redInt;
            image.m_84988_(x, y, pixelColor);
         }
      }
      
      // Создаем DynamicTexture
      dynamicTexture = new DynamicTexture(image);
      // Registration needs the client's texture manager, so this must run on the render thread
      // after the client exists.
      Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
      // Pushes the pixel data to the GPU; without it the registered texture keeps no uploaded
      // image.
      dynamicTexture.m_117985_();
   }
   
   public static ResourceLocation getTextureLocation() {
      return TEXTURE_LOCATION;
   }
}
