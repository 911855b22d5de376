/*
 * Draws a 32×32 image of a thin, opaque white ring on a transparent background. It then registers
 * the image with the client as a dynamic texture under a fixed location, which getTextureLocation
 * returns.
 */
package net.mcreator.withernb.client.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class CircleTexture {
    private static final ResourceLocation TEXTURE_LOCATION =
            new ResourceLocation("withernb", "textures/effect/circle");

    private static DynamicTexture dynamicTexture;

    public static void createAndRegister() {
        int size = 32;
        NativeImage image = new NativeImage(size, size, false);

        int cx = size / 2;
        int cy = size / 2;
        int outerR = 14;
        int innerR = 12;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels whose distance from (16,16) lies in [12, 14] are white. So (28,16) at
                // distance 12 and (30,16) at 14 are drawn, while (31,16) at 15 is not; outerR 14
                // keeps the ring two pixels inside the 16-pixel half-size.
                double dist = Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
                if (dist >= innerR && dist <= outerR) {
                    image.m_84988_(x, y, 0xFFFFFFFF); // 不透明白色
                } else {
                    image.m_84988_(x, y, 0x00000000); // 透明
                }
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
