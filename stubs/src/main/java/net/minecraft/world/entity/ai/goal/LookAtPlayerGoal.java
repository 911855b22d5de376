// Stand-in of the host (Minecraft 1.20.1): one of the goals WitherBoss registers.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal extends Goal {
}
