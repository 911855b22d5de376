// Stand-in of the host (Minecraft 1.20.1): turns a mob's head toward where it is told to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
	private final Mob mob;
	private Vec3 wanted;
	private float yMaxRot;
	private float xMaxRot;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/** Look at the entity's eyes, turning at most the given degrees a tick. */
	public void m_24960_(Entity entity, float yMaxRot, float xMaxRot) {
		this.wanted = entity.m_146892_();
		this.yMaxRot = yMaxRot;
		this.xMaxRot = xMaxRot;
	}

	/** Server AI step: head yaw and pitch turn toward the wanted point, which is then forgotten. */
	public void tick() {
		// Idle heads stay put; the game turns them toward the body.
		if (wanted == null) return;
		Vec3 d = wanted.m_82546_(mob.m_146892_());
		mob.f_20885_ = turn(mob.f_20885_, (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)), yMaxRot);
		mob.m_146926_(turn(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.m_165925_()))), xMaxRot));
		wanted = null;
	}

	private static float turn(float from, float to, float max) {
		float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
		return from + Math.max(-max, Math.min(max, delta));
	}
}
