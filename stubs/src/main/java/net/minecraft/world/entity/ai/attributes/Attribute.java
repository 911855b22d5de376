// Stand-in of the host (Minecraft 1.20.1): an entity attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	final double defaultValue;
	/** The name an entity's save keeps the base value under. */
	public final String name;

	Attribute(String name, double defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}
}
