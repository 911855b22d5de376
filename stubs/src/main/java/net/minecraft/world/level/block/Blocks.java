// Stand-in of the host (Minecraft 1.20.1): the blocks: air, and the stone the floor and placed blocks are made of.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block f_50016_ = new Block(true, 0.0F);
	public static final Block STONE = new Block(false, 6.0F);
}
