// Stand-in of the host (Minecraft 1.20.1): the vanilla layer definitions (those the mod bakes), before mods add theirs.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.SkullModel;
import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		return new HashMap<>(Map.of(ModelLayers.f_171162_, PlayerModel.createBodyLayer(), ModelLayers.f_171214_, WitherBossModel.createBodyLayer(),
				ModelLayers.f_171220_, SkullModel.createBodyLayer()));
	}
}
