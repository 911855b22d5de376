// Stand-in of the host (Minecraft 1.20.1): the vanilla tier used.
package net.minecraft.world.item;

public enum Tiers implements Tier {
	DIAMOND
}
