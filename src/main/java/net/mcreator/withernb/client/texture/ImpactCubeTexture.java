/*
 * Fills an 8×8 image with a single colour and registers it with the client as a dynamic texture
 * under a fixed location, which getTextureLocation returns.
 */
package net.mcreator.withernb.client.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class ImpactCubeTexture {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("withernb", "textures/effect/impact_cube");
    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 8;
        NativeImage image = new NativeImage(size, size, false);
        // Read in ABGR byte order as the variable name says: alpha 0xFF (fully opaque), blue 0x30,
        // green 0x00 and red 0x60.
        int abgr = 0xFF300060;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.m_84988_(x, y, abgr);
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
