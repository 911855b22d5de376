// Stand-in of the host (Minecraft 1.20.1): a ray trace that hit a block, or missed.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
	private final boolean miss;

	/**
	 * Unlike Minecraft's, this carries no block position or face.
	 */
	public BlockHitResult(Vec3 location, boolean miss) {
		super(location);
		this.miss = miss;
	}

	public HitResult.Type m_6662_() {
		return miss ? HitResult.Type.MISS : HitResult.Type.BLOCK;
	}
}
