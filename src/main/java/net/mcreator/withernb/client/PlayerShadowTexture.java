/*
 * Fills a 4x4 image with opaque black and registers it as a DynamicTexture under
 * textures/effect/player_shadow on the client. Every pixel is the same, so a tiny image is enough
 * whatever size it is drawn at.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerShadowTexture {
    private static final ResourceLocation TEXTURE_LOCATION =
            new ResourceLocation("withernb", "textures/effect/player_shadow");
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 4;
        NativeImage image = new NativeImage(size, size, false);

        // In the packing the other textures here use, this is alpha 255 with red, green and blue
        // all 0.
        int shadowColor = 0xFF000000;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.m_84988_(x, y, shadowColor);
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
