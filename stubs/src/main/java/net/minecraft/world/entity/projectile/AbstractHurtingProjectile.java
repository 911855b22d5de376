// Stand-in of the host (Minecraft 1.20.1): a projectile accelerated by its power each tick, without gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
	public double f_36813_;
	public double f_36814_;
	public double f_36815_;

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
		super(type, level);
	}

	protected void m_8097_() {
	}

	/** Server: hit what lies on this tick's path, move by the velocity, then velocity = (velocity + power) * inertia. */
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_) {
			HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
			if (hit.m_6662_() != HitResult.Type.MISS) {
				this.onHit(hit);
			}
			Vec3 v = this.m_20184_();
			this.m_146884_(this.m_20182_().m_82549_(v));
			// No water slowdown; the game uses 0.8 inertia in water.
			this.m_20256_(v.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(this.inertia()));
		}
	}

	protected float inertia() {
		return 0.95F;
	}
}
