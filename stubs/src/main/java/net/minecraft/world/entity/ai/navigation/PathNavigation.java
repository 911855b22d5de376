// Stand-in of the host (Minecraft 1.20.1): a mob's path following (pathfinding is not rebuilt, so there is never a path).
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	/** Drops the current path: there is none to drop. */
	public void m_26573_() {
	}
}
