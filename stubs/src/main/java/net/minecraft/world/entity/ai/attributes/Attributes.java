// Stand-in of the host (Minecraft 1.20.1): the attributes used.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute f_22276_ = new Attribute(20.0D);
	public static final Attribute f_22284_ = new Attribute(0.0D);
	public static final Attribute FOLLOW_RANGE = new Attribute(32.0D);
}
