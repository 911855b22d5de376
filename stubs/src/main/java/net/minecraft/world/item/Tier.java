// Stand-in of the host (Minecraft 1.20.1): a tool tier.
package net.minecraft.world.item;

public interface Tier {
}
