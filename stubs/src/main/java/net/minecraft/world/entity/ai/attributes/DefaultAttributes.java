// Stand-in of the host (Minecraft 1.20.1): the attribute base values each living type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
	private static final Map<EntityType<?>, Map<Attribute, Double>> OVERRIDES = Map.of(
			EntityType.f_20496_, Map.of(Attributes.f_22276_, 300.0D, Attributes.f_22284_, 4.0D, Attributes.FOLLOW_RANGE, 40.0D));

	/**
	 * Only three attributes are filled here, while the game's wither also has a movement speed and
	 * a flying speed.
	 */
	public static Map<Attribute, Double> getSupplier(EntityType<?> type) {
		Map<Attribute, Double> values = new LinkedHashMap<>();
		for (Attribute attribute : new Attribute[] {Attributes.f_22276_, Attributes.f_22284_, Attributes.FOLLOW_RANGE}) {
			values.put(attribute, OVERRIDES.getOrDefault(type, Map.of()).getOrDefault(attribute, attribute.defaultValue));
		}
		return values;
	}
}
