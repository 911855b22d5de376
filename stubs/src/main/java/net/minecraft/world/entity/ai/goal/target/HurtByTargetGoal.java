// Stand-in of the host (Minecraft 1.20.1): target whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HurtByTargetGoal extends TargetGoal {
	private int timestamp;

	public HurtByTargetGoal(Mob mob) {
		super(mob);
	}

	/** On a new hurt by a living attacker it may attack, that attacker becomes the target. */
	public void tick() {
		LivingEntity attacker = mob.getLastHurtByMob();
		if (mob.getLastHurtByMobTimestamp() != timestamp && canAttack(attacker)) {
			timestamp = mob.getLastHurtByMobTimestamp();
			mob.m_6710_(attacker);
		}
	}
}
