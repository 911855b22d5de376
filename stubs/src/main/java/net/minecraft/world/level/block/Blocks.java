// Stand-in of the host (Minecraft 1.20.1): the blocks: air, the stone the floor and placed blocks are made of, and unbreakable bedrock.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block f_50016_ = new Block(true, 0.0F, 0.0F);
	public static final Block STONE = new Block(false, 1.5F, 6.0F);
	public static final Block f_50752_ = new Block(false, -1.0F, 3600000.0F);
}
