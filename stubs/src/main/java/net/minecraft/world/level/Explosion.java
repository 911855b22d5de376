// Stand-in of the host (Minecraft 1.20.1): what Level.explode returns.
package net.minecraft.world.level;

public class Explosion {
}
