package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class ShadowWitherTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/shadow_wither");
    private static DynamicTexture dynamicTexture;

    /**
     * This builds a flat 4x4 image. All 16 pixels share one colour, so there is no gradient to
     * keep when changing the size.
     */
    public static void createAndRegister() {
        // Create a simple 4x4 dark texture for the shadow wither effect
        int size = 4;
        NativeImage image = new NativeImage(size, size, false);
        // Use RGBA format (ABGR in memory)
        // Format: A, B, G, R
        int shadowColor = 0xFF200020;  // Alpha=255, Blue=32, Green=0, Red=32 (very dark purple)

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.m_84988_(x, y, shadowColor);
            }
        }

        // Every call replaces the held texture and registers again under the same location.
        dynamicTexture = new DynamicTexture(image);
        Minecraft.m_91087_().m_91097_().m_118495_(TEXTURE_LOCATION, dynamicTexture);
        dynamicTexture.m_117985_();
    }

    public static ResourceLocation getTextureLocation() {
        return TEXTURE_LOCATION;
    }
}
