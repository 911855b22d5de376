/*
 * Holds one shared model layer key, withernb:simple_crystal with layer name main, so every user
 * refers to the same ModelLayerLocation instance.
 */
package net.mcreator.withernb.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation SIMPLE_CRYSTAL = new ModelLayerLocation(
            new ResourceLocation("withernb", "simple_crystal"), "main");
}
