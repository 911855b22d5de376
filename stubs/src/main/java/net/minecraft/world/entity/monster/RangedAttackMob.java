// Stand-in of the host (Minecraft 1.20.1): a mob that can fire ranged attacks.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
	void m_6504_(LivingEntity target, float power);
}
