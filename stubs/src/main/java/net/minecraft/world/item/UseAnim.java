// Stand-in of the host (Minecraft 1.20.1): how an item in use is animated.
package net.minecraft.world.item;

public enum UseAnim {
	NONE, BLOCK
}
