// Stand-in of the host (Minecraft 1.20.1): what target goals share: which target a mob may keep.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;

	protected TargetGoal(Mob mob) {
		this.mob = mob;
	}

	/** Alive, not a creative or spectator player, and within the mob's follow range. */
	protected boolean canAttack(LivingEntity target) {
		return target != null && target != mob && target.m_6084_() && !(target instanceof Player p && (p.m_7500_() || p.m_5833_()))
				&& mob.m_20270_(target) <= mob.m_21133_(Attributes.FOLLOW_RANGE);
	}
}
