// Stand-in of the host (Minecraft 1.20.1): an AI goal; only the target goals do anything (no pathfinding or random moves).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
	/** One server AI step of the goal. */
	public void tick() {
	}
}
