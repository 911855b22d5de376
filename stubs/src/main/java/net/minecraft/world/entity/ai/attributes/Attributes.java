// Stand-in of the host (Minecraft 1.20.1): the attributes used.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
	public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0D);
	public static final Attribute FOLLOW_RANGE = new Attribute("generic.follow_range", 32.0D);
}
