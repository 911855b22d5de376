// Stand-in of the host (Minecraft 1.20.1): the segment of a ray trace through blocks (every block is a full cube; no fluids).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	final Vec3 from;
	final Vec3 to;

	/**
	 * The block, fluid and entity arguments are ignored here; Minecraft uses them to pick shapes
	 * and fluids.
	 */
	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
	}

	public enum Block {
		COLLIDER
	}

	public enum Fluid {
		NONE
	}
}
