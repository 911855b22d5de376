/*
 * Gives the dark crystal entity a fixed .png location; nothing is drawn or registered here.
 */
package net.mcreator.withernb.client;

import net.minecraft.resources.ResourceLocation;

public class DarkCrystalTexture {
    private static final ResourceLocation TEXTURE = new ResourceLocation("withernb", "textures/entity/dark_crystal.png");

    public static ResourceLocation getTextureLocation() {
        return TEXTURE;
    }
}
