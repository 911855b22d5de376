// Stand-in of the host (Minecraft 1.20.1): one of the target goals WitherBoss registers.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal extends Goal {
}
