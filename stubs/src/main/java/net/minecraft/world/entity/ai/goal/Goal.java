// Stand-in of the host (Minecraft 1.20.1): an AI goal (goals are listed, not run: no pathfinding).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
